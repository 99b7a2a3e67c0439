/*
 * Declares tracking callbacks for the time and date pickers' confirm and cancel clicks.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.bottom_sheet

interface SelectDateTimeEventManager {
    fun onSelectTimeClickEvent(period: String)
    fun onSelectDateClickEvent()
    fun onCancelTimeClick()
    fun onCancelDateClick()
}
