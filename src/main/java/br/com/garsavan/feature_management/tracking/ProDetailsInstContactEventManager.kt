/*
 * Declares tracking calls for a professional's profile screen, each keyed by request id and
 * profile id. The nullable value on the last five calls is attached to the event as given.
 */
package br.com.garsavan.feature_management.tracking

interface ProDetailsInstContactEventManager {

    fun sendProfileProfessionalView(requestId: String, profileId: String)

    fun sendSeeMoreClick(requestId: String, profileId: String)

    fun sendGetInContactClick(requestId: String, profileId: String)

    fun sendSeeIndication(requestId: String, profileId: String, value: String?)

    fun sendSeeProInstitutional(requestId: String, profileId: String, value: String?)

    fun sendDialogCompanyPartnerClick(requestId: String, profileId: String, value: String?)

    fun sendChatClick(requestId: String, profileId: String, value: String?)

    fun sendCheckoutClick(requestId: String, profileId: String, value: String?)
}
