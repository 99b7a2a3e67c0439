/*
 * Declares the tracking calls for the step-by-step request form and what follows it: page views,
 * per-step form events with step, label and value, the discard and redirect dialogs, post-request
 * clicks, a structured request-creation event, and an app review whose comment defaults to null.
 */
package br.com.garsavan.feature_explore.tracking

interface StepByStepEventManager {
    fun sendPageView()
    fun sendInvalidCepCode(step: String, label: String, value: String)
    fun sendStepFormShowEvent(step: String, label: String)
    fun sendStepFormCloseEvent(step: String, label: String, value: String)
    fun sendStepFormReturnEvent(step: String, label: String, value: String)
    fun sendStepFormNextEvent(step: String, label: String, value: String)
    fun sendRequestDiscardDialogShowEvent()
    fun sendRequestDiscardDialogContinueEvent()
    fun sendRequestDiscardShowDiscardEvent()
    
    fun sendPostRequestPageView()
    fun sendPostRequestCategoryClick(categoryName: String, pos: Int)
    fun sendPostRequestFollowUpButtonClick()
    fun sendPostRequestEvent(label: String, property: String)
    fun sendAppReviewEvent(userId: String, rating: String, comment: String? = null)
    fun sendRedirectDialogShowEvent()
    fun sendRedirectDialogClickProEvent()
    fun sendRedirectDialogClickCliEvent()
}
