/*
 * Turns pre-form clicks into tracking maps and hands them to the injected Tracker. Each method
 * builds one map with TrackingMapImpl.Builder from its arguments plus constants from
 * PreFormEventsConstants, then makes a single trackUnstructuredEvent call. The methods share no
 * state, so they may be called in any order.
 */
package br.com.garsavan.feature_explore.presentation.preform.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMap
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.Builder
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType.BUTTON_CLICK

class PreFormEventManagerImpl(
    private val appTracker: Tracker
) : PreFormEventManager {

    override fun sendPreFormCategoryItemClick(label: String, index: Int) {

        val map = Builder()
            .buttonName(SUB_CATEGORY_BUTTON)
            .buttonLabel(label)
            .buttonType(SUB_CATEGORY_BUTTON_TYPE)
            .buttonIndex(index)
            .build()

        appTracker.trackUnstructuredEvent(BUTTON_CLICK, map)
    }

    override fun sendStartSearchClickEvent(label: String) {

        val map = Builder()
            .componentState(SEARCH_COMPONENT_SEARCH)
            .label(label)
            .actionFocus()
            .build()

        // Unlike the category click, this event uses the SEARCH context type and a focus action
        // instead of button fields.
        appTracker.trackUnstructuredEvent(ContextType.SEARCH, map)
    }
}
