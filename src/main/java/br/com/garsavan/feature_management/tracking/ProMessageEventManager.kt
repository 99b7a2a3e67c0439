/*
 * Declares tracking calls for sending a message to a professional and for the success screen after
 * it, each taking user, profile and request ids.
 */
package br.com.garsavan.feature_management.tracking

interface ProMessageEventManager {

    fun sendProMessageShowEvent(userId: String, profileId: String, requestId: String)

    fun sendProMessageClickSendButtonEvent(userId: String, profileId: String, requestId: String)

    fun sendProMessageSuccessShowEvent(userId: String, profileId: String, requestId: String)

    fun sendProMessageSuccessClickFinishEvent(userId: String, profileId: String, requestId: String)
}
