/*
 * Declares one view event and three button-click events for the negotiation dialog.
 */
package br.com.garsavan.feature_management.tracking

interface PassiveDistributionDataEvents {
    fun trackPassiveDistributionModalFirstTimeView()

    fun trackPassiveDistCloseClick()

    fun trackPassiveDistBackClick()

    fun trackPassiveDistContinueClick()
}
