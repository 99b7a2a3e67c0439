/*
 * Models a request's details as a HAL resource whose embedded section holds info entries and
 * leads, and turns an instant-contact response into that same shape. The companion mapper builds
 * one Lead per profile, nesting a User and a Profile (with reviews and an app_cli_details link)
 * under each lead's embedded section, and flags the result as an instant contact.
 */
package br.com.garsavan.feature_management.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable
import java.util.Date

class RequestDetailsResponse(
    val id: Int,
    val createdAt: Date,
    val status: String,
    val categoryPath: Array<String>,
    val reviewUrl: String?,
    val isInstantContact: Boolean = false // Being used to identify Instant Contact request
) : BaseModel<RequestDetailsResponse.Embedded>(), Serializable {

    class Embedded : Serializable {
        var info: ArrayList<Info>? = null
        var leads: ArrayList<Lead>? = null
        val leadsCount: Int get() =  leads?.size ?: 0
    }

    /**
     * Joins at most the first two path segments, so ["a","b","c"] gives "a:b" and ["a"] gives "a".
     */
    val categorySlug:String
        get() =  categoryPath.take(2).joinToString(separator = ":")

    /**
     * Second path segment, or "-" when the path has fewer than two.
     */
    val serviceName: String
        get() = categoryPath.getOrNull(1) ?: "-"

    companion object {
        fun mapIntoRequestDetailsResponse(requestInstantContact: RequestInstantContactDetailsResponse): RequestDetailsResponse {
            val request = requestInstantContact.request
            val profiles = requestInstantContact.profiles
            val requestDetails = RequestDetailsResponse(request.id, request.createdAt, request.status, request.categoryPath,
                    request.reviewUrl, true)

            val embedded = RequestDetailsResponse.Embedded()
            val leads = arrayListOf<Lead>()

            profiles?.forEach {
                val lead = Lead(it.id, 0, false, request.reviewUrl ?: "", it.trigger, it.price,
                    it.tag, it.partnerProfile)

                val leadEmbedded = Lead.Embedded()
                leadEmbedded.user = User(it.user.name ?: "", it.user.name ?: "","", it.user.avatar.url ?: "")

                val profile = Profile(it.id, VerifiedNinjaCertificate(it.documentationApproved), it.status)

                val profileEmbedded = Profile.Embedded()
                // Rating count and weighted average become strings, which Review.hasRating then
                // compares as text.
                profileEmbedded.reviews = Review(it.rating.count.toString(), it.rating.weightedAverage.toString())

                val singleLinks = mapOf("app_cli_details" to it._links.appCliDetails)
                profile._links = BaseModel.Links().apply { this.singleLinks = singleLinks }
                profile._embedded = profileEmbedded

                leadEmbedded.profile = profile

                lead._embedded = leadEmbedded

                leads.add(lead)
            }

            embedded.info = request.info
            embedded.leads = leads
            // A null profiles list yields an empty leads list, so leadsCount reads zero.
            requestDetails._embedded = embedded
            return requestDetails
        }
    }
}
