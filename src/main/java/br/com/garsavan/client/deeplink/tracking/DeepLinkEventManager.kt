/*
 * Contract for reporting a deep-link opening with the user, screen and five marketing campaign
 * values.
 */
package br.com.garsavan.client.deeplink.tracking

interface DeepLinkEventManager {
    fun trackDeepLink(
        userId: String,
        screenName: String,
        medium: String,
        source: String,
        term: String,
        content: String,
        campaign: String
    )
}
