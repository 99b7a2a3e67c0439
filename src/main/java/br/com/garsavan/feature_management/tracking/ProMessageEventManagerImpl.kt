/*
 * Sends analytics events under the CHAT context for writing a message to a professional and for
 * the success screen that follows. Each method builds a TrackingMapImpl with the user, profile and
 * request ids plus an action and a label, and passes it to the Tracker.
 */
package br.com.garsavan.feature_management.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

class ProMessageEventManagerImpl(private val appTracker: Tracker) : ProMessageEventManager {

    /**
     * All three ids are Strings in the order userId, profileId, requestId, so a caller that swaps
     * them still compiles and sends mislabelled events.
     */
    override fun sendProMessageShowEvent(userId: String, profileId: String, requestId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.CHAT,
            TrackingMapImpl.Builder()
                .actionShow()
                .requestId(requestId)
                .userId(userId)
                .profileId(profileId)
                .label("text_message")
                .build()
        )
    }

    override fun sendProMessageClickSendButtonEvent(userId: String, profileId: String, requestId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.CHAT,
            TrackingMapImpl.Builder()
                .actionClick()
                .requestId(requestId)
                .userId(userId)
                .profileId(profileId)
                .label("send_message")
                .build()
        )
    }

    override fun sendProMessageSuccessShowEvent(userId: String, profileId: String, requestId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.CHAT,
            TrackingMapImpl.Builder()
                .actionShow()
                .requestId(requestId)
                .userId(userId)
                .profileId(profileId)
                .label("sent_message")
                .build()
        )
    }

    /**
     * Shares the sent_message label with sendProMessageSuccessShowEvent; the click action is what
     * marks the finish press.
     */
    override fun sendProMessageSuccessClickFinishEvent(userId: String, profileId: String, requestId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.CHAT,
            TrackingMapImpl.Builder()
                .actionClick()
                .requestId(requestId)
                .userId(userId)
                .profileId(profileId)
                .label("sent_message")
                .build()
        )
    }

}
