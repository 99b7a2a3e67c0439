// Stand-in for the Salesforce Marketing Cloud SDK (InAppMessageManager, not served by the registry): keeps the
// listener it is given (never calling it by itself) and the ids showMessage is asked for. No network.
package com.salesforce.marketingcloud.messages.iam

import java.util.concurrent.CopyOnWriteArrayList

class InAppMessageManager internal constructor() {

    interface EventListener {
        fun shouldShowMessage(inAppMessage: InAppMessage): Boolean
        fun didShowMessage(inAppMessage: InAppMessage)
        fun didCloseMessage(inAppMessage: InAppMessage)
    }

    @Volatile
    private var listener: EventListener? = null

    private val requested = CopyOnWriteArrayList<String>()

    /** The listener setInAppMessageListener was last given; null before that. */
    val inAppMessageListener: EventListener?
        get() = listener

    /** The ids showMessage was asked for, oldest first. */
    val shownMessageIds: List<String>
        get() = requested.toList()

    fun setInAppMessageListener(listener: EventListener?) {
        this.listener = listener
    }

    fun showMessage(id: String) {
        requested.add(id)
    }
}
