/*
 * Maps each step-by-step request-form interaction onto the injected Tracker. Page views pass a
 * ContextType's value string to pageView. sendPostRequestEvent alone uses trackStructuredEvent
 * with explicit category, action, label and property. Every other method fills a fresh Builder and
 * sends it through trackUnstructuredEvent under the FORMS, DIALOG, FEEDBACK or BUTTON_CLICK
 * context. Form events carry the form name plus the caller's step, label and value, while dialog
 * events name the dialog and use a fixed title or button label. The class holds no state besides
 * the tracker, so calls may come in any order.
 */
package br.com.garsavan.feature_explore.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.Builder
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

class StepByStepEventManagerImpl(
    private val appTracker: Tracker
) : StepByStepEventManager {

    override fun sendPageView() {
        appTracker.pageView(ContextType.REQUEST_FORM.value)
    }

    /**
     * Reported under FORMS as actionGeolocationError on the REQUEST_FORM_NAME form, carrying the
     * caller's step, label and value.
     */
    override fun sendInvalidCepCode(step: String, label: String, value: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.FORMS,
            Builder().apply {
                formName(REQUEST_FORM_NAME)
                actionGeolocationError()
                step(step)
                label(label)
                value(value)
            }.build()
        )
    }

    /**
     * The show event is the only form event in this class without a value field.
     */
    override fun sendStepFormShowEvent(step: String, label: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.FORMS,
            Builder().apply {
                formName(REQUEST_FORM_NAME)
                actionShow()
                step(step)
                label(label)
            }.build()
        )
    }

    /**
     * Unlike the other form events, the close event uses REQUEST_FORM_NAME_SSL as the form name,
     * and it is sent as actionAbort.
     */
    override fun sendStepFormCloseEvent(step: String, label: String, value: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.FORMS,
            Builder().apply {
                formName(REQUEST_FORM_NAME_SSL)
                actionAbort()
                step(step)
                label(label)
                value(value)
            }.build()
        )
    }

    override fun sendStepFormReturnEvent(step: String, label: String, value: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.FORMS,
            Builder().apply {
                formName(REQUEST_FORM_NAME)
                actionReturn()
                step(step)
                label(label)
                value(value)
            }.build()
        )
    }

    override fun sendStepFormNextEvent(step: String, label: String, value: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.FORMS,
            Builder().apply {
                formName(REQUEST_FORM_NAME)
                actionNext()
                step(step)
                label(label)
                value(value)
            }.build()
        )
    }

    /**
     * The three discard-dialog events share REQUEST_DISCARD_DIALOG_NAME. The show event is
     * labelled with the dialog title, and the two click events differ only in the positive or
     * negative button label.
     */
    override fun sendRequestDiscardDialogShowEvent() {
        appTracker.trackUnstructuredEvent(
            ContextType.DIALOG,
            Builder().apply {
                dialogName(REQUEST_DISCARD_DIALOG_NAME)
                actionShow()
                label(REQUEST_DISCARD_DIALOG_TITLE)
            }.build()
        )

    }

    override fun sendRequestDiscardDialogContinueEvent() {
        appTracker.trackUnstructuredEvent(
            ContextType.DIALOG,
            Builder().apply {
                dialogName(REQUEST_DISCARD_DIALOG_NAME)
                actionClick()
                label(REQUEST_DISCARD_DIALOG_POSITIVE)
            }.build()
        )
    }
    
    override fun sendRequestDiscardShowDiscardEvent() {
        appTracker.trackUnstructuredEvent(
            ContextType.DIALOG,
            Builder().apply {
                dialogName(REQUEST_DISCARD_DIALOG_NAME)
                actionClick()
                label(REQUEST_DISCARD_DIALOG_NEGATIVE)
            }.build()
        )
    }

    /**
     * The redirect dialog follows the same pattern under PRO_REDIRECT_FORM_NAME: IAM_PRO labels
     * the show event, and DOWNLOAD_PRO and FIND_PRO label the two click choices.
     */
    override fun sendRedirectDialogShowEvent() {
        appTracker.trackUnstructuredEvent(
            ContextType.DIALOG,
            Builder().apply {
                dialogName(PRO_REDIRECT_FORM_NAME)
                actionShow()
                label(IAM_PRO)
            }.build()
        )
    }

    override fun sendRedirectDialogClickProEvent() {
        appTracker.trackUnstructuredEvent(
            ContextType.DIALOG,
            Builder().apply {
                dialogName(PRO_REDIRECT_FORM_NAME)
                actionClick()
                label(DOWNLOAD_PRO)
            }.build()
        )
    }

    override fun sendRedirectDialogClickCliEvent() {
        appTracker.trackUnstructuredEvent(
            ContextType.DIALOG,
            Builder().apply {
                dialogName(PRO_REDIRECT_FORM_NAME)
                actionClick()
                label(FIND_PRO)
            }.build()
        )
    }

    /**
     * The category comes from ContextType.REQUEST.value and the action is the literal create.
     * Label and property are forwarded unchanged.
     */
    override fun sendPostRequestEvent(label: String, property: String) {
        appTracker.trackStructuredEvent(
            category = ContextType.REQUEST.value,
            action = "create",
            label = label,
            property = property
        )
    }

    /**
     * The interface's default of null for comment applies to callers of this class too. The value,
     * null or not, goes straight to customField under the key comment, next to rating.
     */
    override fun sendAppReviewEvent(userId: String, rating: String, comment: String?) {
        appTracker.trackUnstructuredEvent(
            ContextType.FEEDBACK,
            Builder().apply {
                userId(userId)
                customField("rating", rating)
                customField("comment", comment)
                feature(FEEDBACK_FEATURE)
            }.build()
        )
    }


    override fun sendPostRequestPageView() {
        appTracker.pageView(ContextType.POST_REQUEST.value)
    }

    /**
     * The button name and type are inline literals here rather than constants, and pos becomes the
     * button index.
     */
    override fun sendPostRequestCategoryClick(categoryName: String, pos: Int) {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder().apply {
                buttonName("post_request_recommendation_card")
                buttonLabel(categoryName)
                buttonType("card_carousel")
                buttonIndex(pos)
            }.build()
        )
    }

    /**
     * Sets no button index, unlike the other button-click events.
     */
    override fun sendPostRequestFollowUpButtonClick() {
        appTracker.trackUnstructuredEvent(
            ContextType.BUTTON_CLICK,
            Builder().apply {
                buttonName("my_orders")
                buttonLabel("Acompanhar pedido")
                buttonType("contained_button")
            }.build()
        )
    }
}
