/*
 * Pairs a request with optional profiles; leadsCount is zero when profiles is null.
 */
package br.com.garsavan.feature_management.domain.model

data class RequestInstantContactDetailsResponse(
    val request: RequestInstantContactDetails,
    var profiles:ArrayList<ProfileInstantContactDetail>? = null
) {
    val leadsCount: Int get() =  profiles?.size ?: 0
}
