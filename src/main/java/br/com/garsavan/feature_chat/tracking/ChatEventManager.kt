/*
 * Contract for sending chat screen analytics events to a tracker.
 */
package br.com.garsavan.feature_chat.tracking

interface ChatEventManager {
    fun sendShowChatScreen()
    fun sendClickChat(userId: String?, profileId: String, requestId: String)
}
