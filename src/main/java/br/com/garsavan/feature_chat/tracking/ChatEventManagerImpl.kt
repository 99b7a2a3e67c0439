/*
 * Turns chat screen events into tracker events. Each method builds a TrackingMapImpl with its
 * builder and sends it through Tracker.trackUnstructuredEvent. The screen load event uses the
 * BUTTON_CLICK context and button fields. The chat click uses the CHAT context with profile, user
 * and request ids.
 */
package br.com.garsavan.feature_chat.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

class ChatEventManagerImpl(private val appTracker: Tracker): ChatEventManager {

    override fun sendShowChatScreen() {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            TrackingMapImpl.Builder().buttonName(messageScreen).buttonLabel(messageLabel).buttonType(messagesLoad).build()
        )
    }

    /**
     * userId may be null and is passed to the builder unchanged. requestId arrives already
     * converted to a String.
     */
    override fun sendClickChat(userId: String?, profileId: String, requestId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.CHAT,
            TrackingMapImpl.Builder().profileId(profileId).userId(userId).requestId(requestId).action(actionClick).label(messagesScreenCli).build()
        )
    }

    /**
     * These strings are the field values the analytics side sees, so renaming one changes what
     * gets recorded.
     */
    companion object {
        const val messageScreen = "message_screen"
        const val messageLabel = "Messages"
        const val messagesLoad = "messages_load"
        const val messagesScreenCli = "messages_screen_cli"
        const val actionClick = "click"
    }

}
