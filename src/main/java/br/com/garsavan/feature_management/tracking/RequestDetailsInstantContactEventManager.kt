/*
 * Declares tracking calls for a request's professional list, its items and two modals. All take
 * the request id; those about one professional add a profile id, and the item view adds its
 * position.
 */
package br.com.garsavan.feature_management.tracking

interface RequestDetailsInstantContactEventManager {
    fun sendViewProList(requestId: String)
    fun sendViewProItemList(requestId: String, profileId: String, index: Int)
    fun sendUnderstandHowItWorksClick(requestId: String)
    fun sendCardProfileProClick(requestId: String, profileId: String)
    fun sendNotLikeIndicationClick(requestId: String)
    fun sendProfessionalModalNotAvailableView(requestId: String, profileId: String)
    fun sendProfessionalModalNotAvailableClick(requestId: String, profileId: String)
    fun sendShowModalUnderstandHowItWorksClick(requestId: String)
    fun sendShowModalUnderstandHowItWorksView(requestId: String)
}
