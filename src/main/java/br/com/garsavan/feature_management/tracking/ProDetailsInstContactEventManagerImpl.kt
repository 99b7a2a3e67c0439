/*
 * Sends analytics events for a professional's profile screen under the INSTANT_CONTACT_CLI
 * context, each carrying the request and profile ids. Every method builds one TrackingMapImpl and
 * passes it straight to the Tracker, so calls are independent and need no order. The methods that
 * take a value also attach it and add a platform field set to app; the two-argument ones add
 * neither.
 */
package br.com.garsavan.feature_management.tracking

import br.com.garsavan.library_tracking.tracking.Tracker
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl
import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl.ContextType

class ProDetailsInstContactEventManagerImpl(private val appTracker: Tracker) :
    ProDetailsInstContactEventManager {
    /**
     * Its label, profile_details, is the same string RequestDetailsInstantContactEventManagerImpl
     * sends for the card click, so the two are told apart by action, show here and click there.
     */
    override fun sendProfileProfessionalView(requestId: String, profileId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionShow()
                .label(PROFILE_DETAILS)
                .build()
        )
    }

    /**
     * Ver mais is a literal rather than a shared constant, so renaming it means editing it here.
     */
    override fun sendSeeMoreClick(requestId: String, profileId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionClick()
                .label("Ver mais")
                .build()
        )
    }

    /**
     * Uses CONTACT, while sendChatClick uses CONTACT_CHAT; only the chat click carries value and
     * the platform field.
     */
    override fun sendGetInContactClick(requestId: String, profileId: String) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionClick()
                .label(CONTACT)
                .build()
        )
    }

    /**
     * This and sendSeeProInstitutional both use the PARTNER_DETAILS label; this one is a click and
     * that one a show, so the action is the only field that separates them. value goes to the
     * builder unchanged, null included.
     */
    override fun sendSeeIndication(requestId: String, profileId: String, value: String?) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionClick()
                .label(PARTNER_DETAILS)
                .value(value)
                .customField(PLATFORM, APP)
                .build()
        )
    }

    override fun sendSeeProInstitutional(requestId: String, profileId: String, value: String?) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionShow()
                .label(PARTNER_DETAILS)
                .value(value)
                .customField(PLATFORM, APP)
                .build()
        )
    }

    /**
     * The five methods that take a value build identical maps apart from label and action, so a
     * new event of this kind follows the same shape.
     */
    override fun sendDialogCompanyPartnerClick(requestId: String, profileId: String, value: String?) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionClick()
                .label(FAQ_PARTNER)
                .value(value)
                .customField(PLATFORM, APP)
                .build()
        )
    }

    override fun sendChatClick(requestId: String, profileId: String, value: String?) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionClick()
                .label(CONTACT_CHAT)
                .value(value)
                .customField(PLATFORM, APP)
                .build()
        )
    }

    override fun sendCheckoutClick(requestId: String, profileId: String, value: String?) {
        appTracker.trackUnstructuredEvent(
            ContextType.INSTANT_CONTACT_CLI,
            TrackingMapImpl.Builder()
                .profileId(profileId)
                .requestId(requestId)
                .actionClick()
                .label(CHECKOUT)
                .value(value)
                .customField(PLATFORM, APP)
                .build()
        )
    }

}
