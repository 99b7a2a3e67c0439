/*
 * Holds the string values ExploreEventManagerImpl reports: page names, component states, button
 * names paired with their button types, the search-content custom field key, and fixed Portuguese
 * labels for the clear, cancel and empty-search events.
 */
package br.com.garsavan.feature_explore.tracking

const val EXPLORE = "explore"
const val START_SEARCH_STATE = "start_search"
const val EXPLORE_RECOMMENDATION_CARD = "explore_recommendation_card"
const val EXPLORE_RECOMMENDATION_CARD_TYPE = "card-root-carousel"
const val EXPLORE_ROOT_CARD = "explore_root_button"
const val EXPLORE_ROOT_CARD_TYPE = "card-root"
const val RECENT_SEARCH_COMPONENT = "recent_list"
const val RESULT_SEARCH_COMPONENT = "result_list"
const val SEARCH_CONTENT_KEY = "search_content"
const val CLEAR_LABEL = "Limpar"
const val CLEAR_SEARCH = "clear_search"
const val EMPTY_LABEL = "Nenhum serviço encontrado"
const val EMPTY_SEARCH = "empty_search"
const val CANCEL_LABEL = "Cancelar"
const val CANCEL_SEARCH = "cancel_search"
const val ROOT = "root"
const val CLUSTER_BUTTON = "cluster_tab"
const val CLUSTER_BUTTON_TYPE = "scrollable-tab"
const val CATEGORY_BUTTON = "category_button"
const val CATEGORY_BUTTON_TYPE = "card-cluster-list"
