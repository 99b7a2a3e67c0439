/*
 * Reports the instruction screen's analytics through the injected Tracker. The page view is tagged
 * with the PRE_REQUEST context value. The start click is sent as an unstructured BUTTON_CLICK
 * event.
 */
package br.com.garsavan.feature_explore.presentation.instructions

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl

class PreFormInstructionsTrackingManagerImpl(private val appTracker: Tracker) :
    PreFormInstructionsTrackingManager {

    override fun sendPageView() {
        appTracker.pageView(TrackingMapImpl.ContextType.PRE_REQUEST.value)
    }

    override fun sendPreFormInstructionsButtonClick() {
        // A new map with a fixed button name, label and type is built on each click.
        appTracker.trackUnstructuredEvent(
            TrackingMapImpl.ContextType.BUTTON_CLICK,
            TrackingMapImpl.Builder()
                .buttonName("pre_request_start_request")
                .buttonLabel("Iniciar solicitação")
                .buttonType("text_button")
                .build()
        )
    }
}
