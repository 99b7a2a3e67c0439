/*
 * Turns each explore interaction into a call on the injected Tracker. The two page-view methods
 * pass a screen name to pageView. Every other method fills a fresh Builder inside apply, calls
 * build, and sends the result through trackUnstructuredEvent under either the SEARCH or the
 * BUTTON_CLICK context. Screen names, component states, button names and types, and fixed labels
 * come from the package-level constants, so changing a reported value means editing
 * ExploreEventsConstants rather than these methods. The class holds no state besides the tracker,
 * so calls can come in any order.
 */
package br.com.garsavan.feature_explore.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.Builder
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

class ExploreEventManagerImpl(
    private val appTracker: Tracker
) : ExploreEventManager {

    override fun sendExplorePageView() {
        appTracker.pageView(EXPLORE)
    }

    override fun sendStartSearchEvent(label: String) {
        // this.label(label) calls the builder's label method with the parameter. The other methods
        // write label(label) without this and reach the same method, since a String has no invoke
        // operator.
        appTracker.trackUnstructuredEvent(
            ContextType.SEARCH,
            Builder().apply {
                this.componentState(START_SEARCH_STATE)
                this.label(label)
                actionFocus()
            }.build()
        )
    }

    /**
     * Recommendation and root card clicks set the same fields and differ only in the button name
     * and type constants. The index is forwarded unchanged.
     */
    override fun sendRecommendationCardClickEvent(label: String, index: Int) {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder().apply {
                buttonName(EXPLORE_RECOMMENDATION_CARD)
                buttonLabel(label)
                buttonType(EXPLORE_RECOMMENDATION_CARD_TYPE)
                buttonIndex(index)
            }.build()
        )
    }

    override fun sendRootCardClickEvent(label: String, index: Int) {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder().apply {
                buttonName(EXPLORE_ROOT_CARD)
                buttonLabel(label)
                buttonType(EXPLORE_ROOT_CARD_TYPE)
                buttonIndex(index)
            }.build()
        )
    }

    /**
     * Recent-search and result-list clicks differ only in their component state,
     * RECENT_SEARCH_COMPONENT versus RESULT_SEARCH_COMPONENT. Both attach searchContent under
     * SEARCH_CONTENT_KEY.
     */
    override fun sendRecentSearchItemListClickEvent(searchContent: String, label: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.SEARCH,
            Builder().apply {
                componentState(RECENT_SEARCH_COMPONENT)
                customField(SEARCH_CONTENT_KEY, searchContent)
                label(label)
                actionClick()
            }.build()
        )
    }

    override fun sendSearchResultItemListClickEvent(searchContent: String, label: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.SEARCH,
            Builder().apply {
                componentState(RESULT_SEARCH_COMPONENT)
                customField(SEARCH_CONTENT_KEY, searchContent)
                label(label)
                actionClick()
            }.build()
        )
    }

    override fun sendClearSearchClickEvent(searchContent: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.SEARCH,
            Builder().apply {
                componentState(CLEAR_SEARCH)
                customField(SEARCH_CONTENT_KEY, searchContent)
                label(CLEAR_LABEL)
                actionClick()
            }.build()
        )
    }

    override fun sendCancelSearchClickEvent(searchContent: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.SEARCH,
            Builder().apply {
                componentState(CANCEL_SEARCH)
                customField(SEARCH_CONTENT_KEY, searchContent)
                label(CANCEL_LABEL)
                actionClick()
            }.build()
        )
    }

    /**
     * Unlike the clear and cancel events, this one records actionDisplay instead of actionClick.
     * Like them, it uses a fixed label constant and attaches searchContent under
     * SEARCH_CONTENT_KEY.
     */
    override fun sendEmptySearchEvent(searchContent: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.SEARCH,
            Builder().apply {
                componentState(EMPTY_SEARCH)
                customField(SEARCH_CONTENT_KEY, searchContent)
                label(EMPTY_LABEL)
                actionDisplay()
            }.build()
        )
    }

    override fun sendRootPageView() {
        appTracker.pageView(ROOT)
    }

    override fun sendClusterTabClickEvent(label: String, index: Int) {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder().apply {
                buttonName(CLUSTER_BUTTON)
                buttonLabel(label)
                buttonType(CLUSTER_BUTTON_TYPE)
                buttonIndex(index)
            }.build()
        )
    }

    /**
     * This is the only method here that also sets relativeIndex. Both positions are forwarded as
     * given, with no bounds check.
     */
    override fun sendClusterItemClickEvent(label: String, index: Int, relativeIndex: Int) {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder().apply {
                buttonName(CATEGORY_BUTTON)
                buttonLabel(label)
                buttonType(CATEGORY_BUTTON_TYPE)
                buttonIndex(index)
                relativeIndex(relativeIndex)
            }.build()
        )
    }

}
