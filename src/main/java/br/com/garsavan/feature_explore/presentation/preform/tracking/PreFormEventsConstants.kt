/*
 * Fixed strings that PreFormEventManagerImpl puts into its tracking maps.
 */
package br.com.garsavan.feature_explore.presentation.preform.tracking

const val SEARCH_COMPONENT_SEARCH = "start_search"
const val SUB_CATEGORY_BUTTON = "subcategory_button"
const val SUB_CATEGORY_BUTTON_TYPE = "card-cluster-list"
