/*
 * Turns each home screen interaction into one call on the injected Tracker. The page view goes
 * through pageView, and every other event goes through trackUnstructuredEvent with a ContextType
 * and a map built by TrackingMapImpl.Builder. Fixed names, types, labels and some positions come
 * from this package's constants, while the caller's label and indices are copied in unchanged. The
 * class holds no state of its own, so its methods may be called in any order and any number of
 * times, and each call makes exactly one tracker call.
 */
package br.com.garsavan.feature_home.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.contexts.RequestContext
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.Builder
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

class HomeEventManagerImpl(private val appTracker: Tracker) : HomeEventManager {

    /**
     * The show event and both click events share dialogName ONBOARDING. The show event carries the
     * dialog title as label, while each click carries its button's text, so only label and action
     * tell the three apart.
     */
    override fun sendOnboardDialogShowEvent() {
        appTracker.trackUnstructuredEvent(
                ContextType.DIALOG,
                Builder()
                        .dialogName(ONBOARDING)
                        .label(DIALOG_NAME)
                        .actionShow()
                        .build()
        )
    }


    override fun sendOnboardDialogClickProEvent() {
        appTracker.trackUnstructuredEvent(
                ContextType.DIALOG,
                Builder()
                        .dialogName(ONBOARDING)
                        .label(IAM_PRO)
                        .actionClick()
                        .build()
        )
    }


    override fun sendOnboardDialogClickStartEvent() {
        appTracker.trackUnstructuredEvent(
                ContextType.DIALOG,
                Builder()
                        .dialogName(ONBOARDING)
                        .label(START)
                        .actionClick()
                        .build()
        )
    }


    /**
     * This is the only event sent as a page view rather than an unstructured event.
     */
    override fun sendHomePageView() {
        appTracker.pageView(HOME_PAGE_NAME)
    }


    /**
     * relativeIndex is fixed at 0 for the root carousel, while highlight sections get theirs from
     * the caller; index is the card's position inside the carousel.
     */
    override fun sendRootCategoryClick(label: String, index: Int) {
        appTracker.trackUnstructuredEvent(
                ContextType.BUTTON_CLICK,
                Builder().buttonName(ROOT_BUTTON)
                        .buttonLabel(label)
                        .buttonType(CARD_ROOT)
                        .buttonIndex(index)
                        .relativeIndex(ROOT_CAROUSEL_RELATIVE_INDEX)
                        .build()
        )
    }


    /**
     * A tap on search is recorded as a focus action with state START_SEARCH and SEARCH_LABEL as
     * label.
     */
    override fun sendSearchClick() {
        appTracker.trackUnstructuredEvent(
                ContextType.SEARCH,
                Builder().componentState(START_SEARCH)
                        .label(SEARCH_LABEL)
                        .actionFocus()
                        .build()
        )
    }


    /**
     * Uses the same relativeIndex, 1, as request item clicks, so both events report the same
     * section.
     */
    override fun sendOpenRequestsClick() {
        appTracker.trackUnstructuredEvent(
                ContextType.BUTTON_CLICK,
                Builder().buttonName(REQUESTS_EXPAND)
                        .buttonLabel(SEE_ALL)
                        .buttonType(TEXT_BUTTON)
                        .relativeIndex(LAST_REQUESTS_RELATIVE_INDEX)
                        .build()
        )
    }


    /**
     * The only method that passes a third argument: context.data wrapped in a one-element list.
     */
    override fun sendOpenRequestItemClick(label: String, index: Int, context: RequestContext) {
        appTracker.trackUnstructuredEvent(
                ContextType.BUTTON_CLICK,
                Builder().buttonName(REQUEST)
                        .buttonLabel(label)
                        .buttonType(CARD_REQUEST_STATUS)
                        .buttonIndex(index)
                        .relativeIndex(LAST_REQUESTS_RELATIVE_INDEX)
                        .build(),
                listOf(context.data)
        )
    }


    /**
     * Shares buttonName CATEGORY_BUTTON with sendCarouselItemClick. Only buttonType
     * (BANNER_CATEGORY vs CARD_CAROUSEL) and the missing buttonIndex separate the two.
     */
    override fun sendOpenHighlightBannerClick(label: String, relativeIndex: Int) {
        appTracker.trackUnstructuredEvent(
                ContextType.BUTTON_CLICK,
                Builder().buttonName(CATEGORY_BUTTON)
                        .buttonLabel(label)
                        .buttonType(BANNER_CATEGORY)
                        .relativeIndex(relativeIndex)
                        .build()
        )
    }


    /**
     * Shares TEXT_BUTTON with the last requests "see all" button; buttonName ROOT_EXPAND separates
     * them.
     */
    override fun sendCarouselOpenAllClick(label: String, relativeIndex: Int) {
        appTracker.trackUnstructuredEvent(
                ContextType.BUTTON_CLICK,
                Builder().buttonName(ROOT_EXPAND)
                        .buttonLabel(label)
                        .buttonType(TEXT_BUTTON)
                        .relativeIndex(relativeIndex)
                        .build()
        )
    }


    override fun sendCarouselItemClick(label: String, index: Int, relativeIndex: Int) {
        appTracker.trackUnstructuredEvent(
                ContextType.BUTTON_CLICK,
                Builder().buttonName(CATEGORY_BUTTON)
                        .buttonLabel(label)
                        .buttonType(CARD_CAROUSEL)
                        .buttonIndex(index)
                        .relativeIndex(relativeIndex)
                        .build()
        )
    }


    override fun sendBannerExploreClick(relativeIndex: Int) {
        appTracker.trackUnstructuredEvent(
                ContextType.BUTTON_CLICK,
                Builder().buttonName(HOME_EXPLORE_CTA)
                        .buttonLabel(EXPLORE)
                        .buttonType(BANNER_EXPLORE_TYPE)
                        .relativeIndex(relativeIndex)
                        .build()
        )
    }


    override fun sendBannerProfessionalClick(relativeIndex: Int) {
        appTracker.trackUnstructuredEvent(
                ContextType.BUTTON_CLICK,
                Builder().buttonName(HOME_PROFESSIONAL_CTA)
                        .buttonLabel(BE_PROFESSIONAL)
                        .buttonType(BANNER_PRO_TYPE)
                        .relativeIndex(relativeIndex)
                        .build()
        )
    }


    /**
     * Unlike the other banner buttons, relativeIndex is fixed at 1, the same value the last
     * requests section uses.
     */
    override fun sendBannerLoginClick() {
        appTracker.trackUnstructuredEvent(
                ContextType.BUTTON_CLICK,
                Builder().buttonName(HOME_LOGIN_CTA)
                        .buttonLabel(ACCESS_NOW)
                        .buttonType(BANNER_LOGIN_TYPE)
                        .relativeIndex(BANNER_LOGIN_RELATIVE_INDEX)
                        .build()
        )
    }


    /**
     * userId goes through toInt, so a non-numeric or out-of-range id such as "abc" throws
     * NumberFormatException before anything is tracked, and nothing here catches it.
     */
    override fun sendRootedDeviceStatus(isRooted: Boolean, userId: String) {
        appTracker.trackUnstructuredEvent(
                ContextType.ROOTED_DEVICE_CHECK,
                Builder()
                        .customField("user_id", userId.toInt())
                        .customField("rooted", isRooted)
                        .build()
        )
    }

}
