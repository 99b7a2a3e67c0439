/*
 * Analytics events reported by the instruction screen: its page view and the start-button click.
 */
package br.com.garsavan.feature_explore.presentation.instructions

interface PreFormInstructionsTrackingManager {
    fun sendPageView()

    fun sendPreFormInstructionsButtonClick()
}
