/*
 * Sends one analytics click event per date or time picker interaction through the injected
 * Tracker. Every method builds a DIALOG-context tracking map with a dialog name, a click action
 * and a label, then passes it to trackUnstructuredEvent. The methods hold no state and may be
 * called in any order.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.bottom_sheet

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl

class SelectDateTimeEventManagerImpl (private val appTracker: Tracker) : SelectDateTimeEventManager {

    /**
     * The label is the period text the caller passes in, so it varies. The other three events use
     * the fixed CONFIRM or CANCEL labels instead.
     */
    override fun onSelectTimeClickEvent(period: String) {
        appTracker.trackUnstructuredEvent(
            TrackingMapImpl.ContextType.DIALOG,
            TrackingMapImpl.Builder()
                .dialogName(DIALOG_TIME)
                .actionClick()
                .label(period)
                .build())
    }

    override fun onSelectDateClickEvent() {
        appTracker.trackUnstructuredEvent(
            TrackingMapImpl.ContextType.DIALOG,
            TrackingMapImpl.Builder()
                .dialogName(DIALOG_DATE)
                .actionClick()
                .label(CONFIRM)
                .build())
    }

    override fun onCancelTimeClick() {
        appTracker.trackUnstructuredEvent(
            TrackingMapImpl.ContextType.DIALOG,
            TrackingMapImpl.Builder()
                .dialogName(DIALOG_TIME)
                .actionClick()
                .label(CANCEL)
                .build())
    }

    override fun onCancelDateClick() {
        appTracker.trackUnstructuredEvent(
            TrackingMapImpl.ContextType.DIALOG,
            TrackingMapImpl.Builder()
                .dialogName(DIALOG_DATE)
                .actionClick()
                .label(CANCEL)
                .build())
    }

    companion object {
        const val DIALOG_TIME = "datepicker_period"
        const val DIALOG_DATE = "datepicker_date"
        const val CONFIRM = "Confirmar"
        const val CANCEL = "Cancelar"
    }
}
