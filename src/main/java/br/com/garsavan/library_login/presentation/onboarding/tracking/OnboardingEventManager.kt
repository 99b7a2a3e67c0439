/*
 * Declares one tracking call per onboarding dialog event (show, close, the professional option,
 * next, start, skip and both swipes), each taking a label.
 */
package br.com.garsavan.library_login.presentation.onboarding.tracking

interface OnboardingEventManager {

    fun sendOnboardingDialogShowEvent(label: String)

    fun sendOnboardingDialogCloseClickEvent(label: String)

    fun sendOnboardingDialogImProfessionalClickEvent(label: String)

    fun sendOnboardingDialogNextClickEvent(label: String)

    fun sendOnboardingDialogStartClickEvent(label: String)

    fun sendOnboardingDialogSkipClickEvent(label: String)

    fun sendOnboardingDialogSwipeRightEvent(label: String)

    fun sendOnboardingDialogSwipeLeftEvent(label: String)
}
