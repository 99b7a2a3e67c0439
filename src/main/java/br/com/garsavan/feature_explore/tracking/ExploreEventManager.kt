/*
 * Declares the analytics calls the explore feature makes: page views for the explore and root
 * screens, search events, and clicks on cards, cluster tabs and cluster items, several of which
 * carry the tapped item's label and position.
 */
package br.com.garsavan.feature_explore.tracking

interface ExploreEventManager {
    fun sendExplorePageView()
    fun sendStartSearchEvent(label: String)
    fun sendRecommendationCardClickEvent(label: String, index: Int)
    fun sendRootCardClickEvent(label: String, index: Int)
    fun sendRecentSearchItemListClickEvent(searchContent: String, label: String)
    fun sendSearchResultItemListClickEvent(searchContent: String, label: String)
    fun sendClearSearchClickEvent(searchContent: String)
    fun sendCancelSearchClickEvent(searchContent: String)
    fun sendEmptySearchEvent(searchContent: String)
    fun sendRootPageView()
    fun sendClusterTabClickEvent(label: String, index: Int)
    fun sendClusterItemClickEvent(label: String, index: Int, relativeIndex: Int)
}
