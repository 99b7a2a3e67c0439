/*
 * Declares the analytics events for the registration flow. Each form step has return, show and
 * next events, and there are also a phone-validation alternative, the alternative-phone dialog
 * events, and conversion events for client creation and phone validation.
 */
package br.com.garsavan.library_login.tracking

interface AuthenticationEventManager {
    // Registration flow
    fun sendRegistrationPageViewEvent()

    fun sendFullNameFormReturnEvent()
    fun sendFullNameFormShowEvent()
    fun sendFullNameFormNextEvent()

    fun sendEmailFormReturnEvent()
    fun sendEmailFormShowEvent()
    fun sendEmailFormNextEvent()

    fun sendUseTermsReturnEvent()
    fun sendUseTermsShowEvent()
    fun sendUseTermsNextEvent()

    fun sendPhoneNumberFormReturnEvent()
    fun sendPhoneNumberFormShowEvent()
    fun sendPhoneNumberFormNextEvent()

    fun sendPhoneValidationFormReturnEvent()
    fun sendPhoneValidationFormShowEvent()
    fun sendPhoneValidationFormNextEvent()
    fun sendPhoneValidationFormAlternativeEvent()

    fun sendAlternativePhoneDialogShowEvent()
    fun sendAlternativePhoneDialogCloseEvent()
    /**
     * optionLabel becomes the event label, so each dialog option is reported by its own text.
     */
    fun sendAlternativePhoneDialogClickEvent(optionLabel: String)

    fun sendClientCreated(userId: String)
    fun sendPhoneValidated()
}
