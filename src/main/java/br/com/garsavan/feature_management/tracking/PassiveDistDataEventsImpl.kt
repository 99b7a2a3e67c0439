/*
 * Sends analytics events for a dialog shown before a negotiation starts: one when it is viewed and
 * one for each of its close, back and continue buttons. Each method builds a fresh TrackingMapImpl
 * and hands it to the injected Tracker, so nothing is kept between calls and they need no order.
 * All four share the companion's dialog name; only the context type, label and action differ.
 */
package br.com.garsavan.feature_management.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

class PassiveDistDataEventsImpl(private val appTracker: Tracker) : PassiveDistributionDataEvents {

    /**
     * The view event reuses the dialog name as its label and goes under DIALOG, while the three
     * clicks go under BUTTON_CLICK with a button label.
     */
    override fun trackPassiveDistributionModalFirstTimeView() {
        appTracker.trackUnstructuredEvent(
            ContextType.DIALOG, TrackingMapImpl.Builder()
                .dialogName(dialogName)
                .label(dialogName)
                .action(actionShow)
                .build()
        )
    }

    override fun trackPassiveDistCloseClick() {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK, TrackingMapImpl.Builder()
                .dialogName(dialogName)
                .label(labelClose)
                .action(actionClick)
                .build()
        )
    }

    override fun trackPassiveDistBackClick() {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK, TrackingMapImpl.Builder()
                .dialogName(dialogName)
                .label(labelBack)
                .action(actionClick)
                .build()
        )
    }

    override fun trackPassiveDistContinueClick() {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK, TrackingMapImpl.Builder()
                .dialogName(dialogName)
                .label(labelContinue)
                .action(actionClick)
                .build()
        )
    }

    companion object {
        const val dialogName = "Você está prestes a iniciar uma negociação"
        const val labelContinue = "Continuar"
        const val labelBack = "Voltar"
        const val labelClose = "Close"
        const val actionShow = "show"
        const val actionClick = "click"
    }

}
