/*
 * Sends a deep-link opening to the injected Tracker as one unstructured event of context
 * DEEP_LINK_OPEN_CLI. The user id and screen name are set directly, and the five campaign values
 * are attached as custom fields.
 */
package br.com.garsavan.client.deeplink.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl

class DeepLinkEventManagerImpl(private val appTracker: Tracker) :
    DeepLinkEventManager {

    companion object {
        /**
         * Outgoing field names use an mkt_ prefix, so the controller's utm_medium value, for
         * example, is reported under mkt_medium.
         */
        const val KEY_MEDIUM = "mkt_medium"
        const val KEY_SOURCE = "mkt_source"
        const val KEY_TERM = "mkt_term"
        const val KEY_CONTENT = "mkt_content"
        const val KEY_CAMPAIGN = "mkt_campaign"
    }

    override fun trackDeepLink(
        userId: String,
        screenName: String,
        medium: String,
        source: String,
        term: String,
        content: String,
        campaign: String
    ) {
        appTracker.trackUnstructuredEvent(
            TrackingMapImpl.ContextType.DEEP_LINK_OPEN_CLI,

            TrackingMapImpl.Builder()
                .userId(userId)
                .screenName(screenName)
                .customField(KEY_MEDIUM, medium)
                .customField(KEY_SOURCE, source)
                .customField(KEY_TERM, term)
                .customField(KEY_CONTENT, content)
                .customField(KEY_CAMPAIGN, campaign)
                .build()
        )
    }

}
