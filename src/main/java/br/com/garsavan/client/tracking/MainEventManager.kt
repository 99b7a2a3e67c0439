package br.com.garsavan.client.tracking

/**
 * Tracking entry points used outside the navigation bar. Implementations decide which analytics
 * backends receive each event.
 */
interface MainEventManager {
    /**
     * Sends to AppsFlyer and Firebase that a request has been created.
     *
     * @param uuid UUID of the created request
     */
    fun sendRequestCreated(uuid: String?, rootCategory: String?, subCategoryId: String?, userId: String?)

    /**
     * All three values are non-null and are forwarded as they are.
     */
    fun trackNotification(title: String, body: String, requestUUID: String)
}
