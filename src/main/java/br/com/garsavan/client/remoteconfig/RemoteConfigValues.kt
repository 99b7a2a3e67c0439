/*
 * Maps each config key constant to a string read from the app's resources through the given
 * Context. Every call to values() builds a new HashMap, so each lookup reflects the Context's
 * current resources. Every value is a String, including the enabled and force-update flags.
 */
package br.com.garsavan.client.remoteconfig

import android.content.Context
import br.com.garsavan.client.R
import java.util.HashMap

class RemoteConfigValues(private val context: Context) {

    companion object {
        /**
         * Lookups must use the constant's string value, which can differ from its name.
         * CHAT_ENABLED is "enable_chat_home" and MAINTENANCE is "maintenance_alert".
         */
        const val FORCE_UPDATE = "force_update"
        const val MAINTENANCE  = "maintenance_alert"
        const val ONBOARDING_PRO_REDIRECT_LINK = "onboarding_pro_redirect_link"
        const val FORM_PRO_REDIRECT_LINK = "form_pro_redirect_link"
        const val HOME_PRO_REDIRECT_LINK = "home_pro_redirect_link"
        const val PROFILE_ENABLED = "profile_enabled"
        const val CHAT_ENABLED = "enable_chat_home"
        const val ORDER_CENTER_ENABLED = "order_center_enabled"
        const val EXPLORE_ENABLED = "explore_enabled"
        const val ORDER_SOLICITATION_ENABLED = "order_solicitation_enabled"
        const val PRO_REDIRECT_BANNER_ENABLED = "pro_redirect_banner_enabled"
        const val PRE_FORM_CONTENT_ENABLED = "pre_form_content_enabled"
    }

    /**
     * The type is Map<String, Any>, but all twelve entries hold Strings, so a flag such as
     * profile_enabled arrives as text, for example "true". HashMap keeps no insertion order.
     */
    fun values(): Map<String, Any> = HashMap<String, Any>().apply {
        put(
            ONBOARDING_PRO_REDIRECT_LINK,
            context.getString(R.string.onboarding_pro_redirect_link)
        )
        put(
            FORM_PRO_REDIRECT_LINK,
            context.getString(R.string.form_pro_redirect_link)
        )
        put(
            HOME_PRO_REDIRECT_LINK,
            context.getString(R.string.home_pro_redirect_link)
        )
        put(
            PROFILE_ENABLED,
            context.getString(R.string.profile_enabled)
        )
        put(
            CHAT_ENABLED,
            context.getString(R.string.chat_enabled)
        )
        put(
            EXPLORE_ENABLED,
            context.getString(R.string.explore_enabled)
        )
        put(
            ORDER_CENTER_ENABLED,
            context.getString(R.string.order_center_enabled)
        )
        put(
                ORDER_SOLICITATION_ENABLED,
                context.getString(R.string.order_solicitation_enabled)
        )
        put(
                PRO_REDIRECT_BANNER_ENABLED,
                context.getString(R.string.pro_redirect_banner_enabled)
        )
        put(
            PRE_FORM_CONTENT_ENABLED,
            context.getString(R.string.pre_form_content_enabled)
        )
        put(
            FORCE_UPDATE,
            context.getString(R.string.force_update)
        )
        put(
            MAINTENANCE,
                context.getString(R.string.maintenance_alert)
        )
    }
}
