/*
 * Holds the strings NavGraphEventManagerImpl sends as button names, display labels and button
 * types. The internal modifier keeps them visible only inside this module.
 */
package br.com.garsavan.client.tracking

internal const val NAV_HOME = "nav_home"
internal const val NAV_EXPLORE = "nav_explore"
internal const val NAV_REQUESTS = "nav_requests"
internal const val NAV_PROFILE = "nav_profile"
internal const val NAV_CHAT = "message_icon"

internal const val HOME = "Início"
internal const val SEARCH = "Buscar"
internal const val REQUESTS = "Pedidos"
internal const val PROFILE = "Perfil"
internal const val MESSAGE = "messages"

internal const val NAV_TYPE = "nav"
internal const val ICON_BAR_CLICK = "icon_bar_click"
