/*
 * Reports onboarding dialog events to a Tracker as unstructured events in the dialog context.
 * Every method builds the same map: the dialog name ONBOARDING_SLIDES, the caller's label and a
 * single action. That action comes either from a builder shortcut or from a string in
 * OnboardingEventsConstants, and it is the only part that differs between methods. The class holds
 * no state beyond the injected tracker, so calls can come in any order.
 */
package br.com.garsavan.library_login.presentation.onboarding.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl

class OnboardingEventManagerImpl (
    private val appTracker: Tracker
) : OnboardingEventManager {

    override fun sendOnboardingDialogShowEvent(label: String) {
        appTracker.trackUnstructuredEvent(
            CONTEXT_TYPE,
            TrackingMapImpl.Builder()
                .dialogName(ONBOARDING_SLIDES)
                .label(label)
                .actionShow()
                .build()
        )
    }

    override fun sendOnboardingDialogCloseClickEvent(label: String) {
        appTracker.trackUnstructuredEvent(
            CONTEXT_TYPE,
            TrackingMapImpl.Builder()
                .dialogName(ONBOARDING_SLIDES)
                .label(label)
                .actionClose()
                .build()
        )
    }

    /**
     * No builder shortcut is used here, so the action is the plain ACTION_IM_PROFESSIONAL string.
     */
    override fun sendOnboardingDialogImProfessionalClickEvent(label: String) {
        appTracker.trackUnstructuredEvent(
            CONTEXT_TYPE,
            TrackingMapImpl.Builder()
                .dialogName(ONBOARDING_SLIDES)
                .label(label)
                .action(ACTION_IM_PROFESSIONAL)
                .build()
        )
    }

    override fun sendOnboardingDialogNextClickEvent(label: String) {
        appTracker.trackUnstructuredEvent(
            CONTEXT_TYPE,
            TrackingMapImpl.Builder()
                .dialogName(ONBOARDING_SLIDES)
                .label(label)
                .actionNext()
                .build()
        )
    }

    override fun sendOnboardingDialogStartClickEvent(label: String) {
        appTracker.trackUnstructuredEvent(
            CONTEXT_TYPE,
            TrackingMapImpl.Builder()
                .dialogName(ONBOARDING_SLIDES)
                .label(label)
                .action(ACTION_START)
                .build()
        )
    }

    /**
     * A skip click is recorded under ACTION_JUMP.
     */
    override fun sendOnboardingDialogSkipClickEvent(label: String) {
        appTracker.trackUnstructuredEvent(
            CONTEXT_TYPE,
            TrackingMapImpl.Builder()
                .dialogName(ONBOARDING_SLIDES)
                .label(label)
                .action(ACTION_JUMP)
                .build()
        )
    }

    /**
     * A right swipe is recorded as ACTION_SWIPE_NEXT, and a left swipe below as
     * ACTION_SWIPE_PREVIOUS.
     */
    override fun sendOnboardingDialogSwipeRightEvent(label: String) {
        appTracker.trackUnstructuredEvent(
            CONTEXT_TYPE,
            TrackingMapImpl.Builder()
                .dialogName(ONBOARDING_SLIDES)
                .label(label)
                .action(ACTION_SWIPE_NEXT)
                .build()
        )
    }

    override fun sendOnboardingDialogSwipeLeftEvent(label: String) {
        appTracker.trackUnstructuredEvent(
            CONTEXT_TYPE,
            TrackingMapImpl.Builder()
                .dialogName(ONBOARDING_SLIDES)
                .label(label)
                .action(ACTION_SWIPE_PREVIOUS)
                .build()
        )
    }

    companion object {
        /**
         * Every event from this class uses this one context type.
         */
        private val CONTEXT_TYPE = TrackingMapImpl.ContextType.DIALOG
    }

}
