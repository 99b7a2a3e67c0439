/*
 * Sends analytics events under the INSTANT_CONTACT_CLI context for a request's list of
 * professionals and the modals opened from it. Each method builds one TrackingMapImpl with the
 * request id, adds the profile id only when the event concerns a single professional, and passes
 * it to the Tracker. Calls are independent and keep no state.
 */
package br.com.garsavan.feature_management.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

class RequestDetailsInstantContactEventManagerImpl(
    private val appTracker: Tracker
) : RequestDetailsInstantContactEventManager {

    /**
     * The list view carries no profile id, unlike the per-item event below.
     */
    override fun sendViewProList(requestId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .requestId(requestId)
                .actionShow()
                .label("pros_list")
                .build()
        )
    }

    /**
     * The index is folded into the label, so index 2 gives position 2 and each slot gets its own
     * label; whether counting starts at 0 or 1 is up to the caller.
     */
    override fun sendViewProItemList(requestId: String, profileId: String, index: Int) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionShow()
                .label("position $index")
                .build()
        )
    }

    /**
     * The modal's own events, its view and its button click, share the label got_it_works.
     */
    override fun sendUnderstandHowItWorksClick(requestId: String) {
        // This click uses how_it_works, a label distinct from the got_it_works pair sent by the
        // modal methods.
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .requestId(requestId)
                .actionClick()
                .label("how_it_works")
                .build()
        )
    }

    /**
     * profile_details matches the PROFILE_DETAILS constant that
     * ProDetailsInstContactEventManagerImpl sends as a show, so only the action separates this
     * click from that view.
     */
    override fun sendCardProfileProClick(requestId: String, profileId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionClick()
                .label("profile_details")
                .build()
        )
    }

    override fun sendNotLikeIndicationClick(requestId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .requestId(requestId)
                .actionClick()
                .label("dont_like_options")
                .build()
        )
    }

    /**
     * The not-available modal uses two labels, pro_not_available for its view and
     * get_pro_not_available for its click, unlike the how-it-works modal whose view and click
     * share one.
     */
    override fun sendProfessionalModalNotAvailableView(requestId: String, profileId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionShow()
                .label("pro_not_available")
                .build()
        )
    }

    override fun sendProfessionalModalNotAvailableClick(requestId: String, profileId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionClick()
                .label("get_pro_not_available")
                .build()
        )
    }

    override fun sendShowModalUnderstandHowItWorksClick(requestId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .requestId(requestId)
                .actionClick()
                .label("got_it_works")
                .build()
        )
    }

    override fun sendShowModalUnderstandHowItWorksView(requestId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .requestId(requestId)
                .actionShow()
                .label("got_it_works")
                .build()
        )
    }
}
