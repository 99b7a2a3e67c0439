// Stand-in for the Salesforce Marketing Cloud SDK (PushMessageManager, not served by the registry): keeps the push
// token and the Marketing Cloud push messages it is handed; shows nothing and sends nothing.
package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.CopyOnWriteArrayList

class PushMessageManager internal constructor() {

    @Volatile
    private var token: String? = null

    private val handled = CopyOnWriteArrayList<RemoteMessage>()

    /** The token setPushToken was last given; null before that. */
    val pushToken: String?
        get() = token

    /** The Marketing Cloud messages handleMessage was given, oldest first. */
    val handledMessages: List<RemoteMessage>
        get() = handled.toList()

    fun setPushToken(token: String) {
        this.token = token
    }

    /** Keeps [message] if it is a Marketing Cloud push and says whether it was. */
    fun handleMessage(message: RemoteMessage): Boolean {
        if (!isMarketingCloudPush(message)) return false
        handled.add(message)
        return true
    }

    companion object {
        /** Marketing Cloud marks its pushes with the data pair _sid=SFMC. */
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = message.data["_sid"] == "SFMC"
    }
}
