/*
 * Sends instant-contact success events through the injected Tracker under the INSTANT_CONTACT_CLI
 * context. Both methods attach the request id and the fixed SEE_PROS_LABEL label. They differ only
 * in the action, actionShow for the view and actionClick for the click, so the two share a request
 * id and can be paired by it.
 */
package br.com.garsavan.feature_explore.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.Builder

class InstantContactSuccessEventManagerImpl(private val appTracker: Tracker) : InstantContactSuccessEventManager {

    override fun sendInstantContactSuccessView(requestId: String) {
        appTracker.trackUnstructuredEvent(
            TrackingMapImpl.ContextType.INSTANT_CONTACT_CLI,
            Builder().apply {
                requestId(requestId)
                actionShow()
                label(SEE_PROS_LABEL)
            }.build()
        )
    }

    override fun sendInstantContactSuccessClick(requestId: String) {
        appTracker.trackUnstructuredEvent(
            TrackingMapImpl.ContextType.INSTANT_CONTACT_CLI,
            Builder().apply {
                requestId(requestId)
                actionClick()
                label(SEE_PROS_LABEL)
            }.build()
        )
    }
}
