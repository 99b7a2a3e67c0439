/*
 * Turns each registration-flow event into a call on the shared Tracker. Form events are
 * unstructured FORMS events built with TrackingMapImpl.Builder from a form name, an action, a
 * label and a step taken from the constants file. Dialog events use DIALOG with a dialog name and
 * no step. Client creation and phone validation go through trackAppsFlyerEvent instead. Each
 * method builds a fresh map per call, and the class holds no state besides the injected tracker.
 */
package br.com.garsavan.library_login.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMap
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

/**
 * appTracker is the only dependency, and every page view, form event, dialog event and conversion
 * passes through it.
 */
class AuthenticationEventManagerImpl(private val appTracker: Tracker) :
    AuthenticationEventManager {

    
    /**
     * The registration page view is identified only by the REGISTRATION context value and carries
     * no form fields.
     */
    override fun sendRegistrationPageViewEvent() {
        appTracker.pageView(
            ContextType.REGISTRATION.value
        )
    }

    /**
     * The full-name events share one label and one step and differ only in the action, so the
     * return, show and next variants of a screen are told apart by action alone. The same layout
     * repeats for every form below.
     */
    override fun sendFullNameFormReturnEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionReturn()
                .label(FULL_NAME_LABEL)
                .step(FULL_NAME_EVENT_STEP)
                .build()
        )
    }

    override fun sendFullNameFormShowEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionShow()
                .label(FULL_NAME_LABEL)
                .step(FULL_NAME_EVENT_STEP)
                .build()
        )
    }

    override fun sendFullNameFormNextEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionNext()
                .label(FULL_NAME_LABEL)
                .step(FULL_NAME_EVENT_STEP)
                .build()
        )
    }

    /**
     * Email events follow the full-name layout, using EMAIL_LABEL and EMAIL_EVENT_STEP.
     */
    override fun sendEmailFormReturnEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionReturn()
                .label(EMAIL_LABEL)
                .step(EMAIL_EVENT_STEP)
                .build()
        )
    }

    override fun sendEmailFormShowEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionShow()
                .label(EMAIL_LABEL)
                .step(EMAIL_EVENT_STEP)
                .build()
        )
    }

    override fun sendEmailFormNextEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionNext()
                .label(EMAIL_LABEL)
                .step(EMAIL_EVENT_STEP)
                .build()
        )
    }

    /**
     * Use-terms events carry the full terms sentence as their label.
     */
    override fun sendUseTermsReturnEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionReturn()
                .label(USE_TERMS_LABEL)
                .step(USE_TERMS_EVENT_STEP)
                .build()
        )

    }

    override fun sendUseTermsShowEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionShow()
                .label(USE_TERMS_LABEL)
                .step(USE_TERMS_EVENT_STEP)
                .build()
        )

    }

    override fun sendUseTermsNextEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionNext()
                .label(USE_TERMS_LABEL)
                .step(USE_TERMS_EVENT_STEP)
                .build()
        )
    }

    /**
     * Phone-number events use PHONE_NUMBER_EVENT_STEP exactly as defined, so anything filtering on
     * the step must match that string as written.
     */
    override fun sendPhoneNumberFormReturnEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionReturn()
                .label(PHONE_NUMBER_LABEL)
                .step(PHONE_NUMBER_EVENT_STEP)
                .build()
        )
    }

    override fun sendPhoneNumberFormShowEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionShow()
                .label(PHONE_NUMBER_LABEL)
                .step(PHONE_NUMBER_EVENT_STEP)
                .build()
        )
    }

    override fun sendPhoneNumberFormNextEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionNext()
                .label(PHONE_NUMBER_LABEL)
                .step(PHONE_NUMBER_EVENT_STEP)
                .build()
        )
    }

    /**
     * Phone-validation events share one label and one step across four different actions.
     */
    override fun sendPhoneValidationFormReturnEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionReturn()
                .label(PHONE_VALIDATION_LABEL)
                .step(PHONE_VALIDATION_EVENT_STEP)
                .build()
        )
    }

    override fun sendPhoneValidationFormShowEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionShow()
                .label(PHONE_VALIDATION_LABEL)
                .step(PHONE_VALIDATION_EVENT_STEP)
                .build()
        )
    }

    override fun sendPhoneValidationFormNextEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionNext()
                .label(PHONE_VALIDATION_LABEL)
                .step(PHONE_VALIDATION_EVENT_STEP)
                .build()
        )
    }

    /**
     * Only the phone-validation form has this fourth action, built with actionAlternative instead
     * of show, next or return.
     */
    override fun sendPhoneValidationFormAlternativeEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.FORMS,
            trackingObject = TrackingMapImpl.Builder()
                .formName(REGISTRATION_FORM)
                .actionAlternative()
                .label(PHONE_VALIDATION_LABEL)
                .step(PHONE_VALIDATION_EVENT_STEP)
                .build()
        )
    }

    /**
     * Dialog events set dialogName in place of formName and carry no step; the show and close
     * events use the fixed dialog label.
     */
    override fun sendAlternativePhoneDialogShowEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.DIALOG,
            trackingObject = TrackingMapImpl.Builder()
                .dialogName(PHONE_VALIDATION_DIALOG_NAME)
                .actionShow()
                .label(PHONE_VALIDATION_DIALOG_LABEL)
                .build()
        )
    }

    override fun sendAlternativePhoneDialogCloseEvent() {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.DIALOG,
            trackingObject = TrackingMapImpl.Builder()
                .dialogName(PHONE_VALIDATION_DIALOG_NAME)
                .actionClose()
                .label(PHONE_VALIDATION_DIALOG_LABEL)
                .build()
        )
    }

    /**
     * Unlike show and close, the label here is the caller's optionLabel, so the tracked value
     * depends on what the screen passes in.
     */
    override fun sendAlternativePhoneDialogClickEvent(optionLabel: String) {
        appTracker.trackUnstructuredEvent(
            eventType = ContextType.DIALOG,
            trackingObject = TrackingMapImpl.Builder()
                .dialogName(PHONE_VALIDATION_DIALOG_NAME)
                .actionClick()
                .label(optionLabel)
                .build()
        )
    }

    /**
     * Client creation goes to AppsFlyer rather than being sent as an unstructured event. It
     * carries the content type and country as fixed custom fields and attaches the new user's id.
     */
    override fun sendClientCreated(userId: String) {
        val trackingMap = TrackingMapImpl.Builder()
            .customField("af_content_type", "")
            .customField("af_country", "BR")
            .userId(userId)
            .build()
        appTracker.trackAppsFlyerEvent(
            eventType = ContextType.CLIENT_CREATED,
            trackingObject = trackingMap
        )
    }

    /**
     * Phone validation passes null as the tracking object, so this conversion carries no fields
     * beyond its event type.
     */
    override fun sendPhoneValidated() {
        appTracker.trackAppsFlyerEvent(
            ContextType.PHONE_VALIDATED,
            null
        )
    }


}
