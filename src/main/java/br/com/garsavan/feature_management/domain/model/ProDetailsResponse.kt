/*
 * Holds one professional's details as a single serializable value. It combines contact, review,
 * certificate, lead and category fields and extends the shared base model with a Void? type
 * argument.
 */
package br.com.garsavan.feature_management.domain.model

import br.com.garsavan.library_commons.components.model.Rating
import br.com.garsavan.library_commons.components.model.Reviews
import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable
import java.util.Date

data class ProDetailsResponse(
    val id: Int,
    val picture: String,
    val name: String,
    val title: String,
    val description: String,
    val phone: String,
    val reviews: Reviews,
    val verifiedNinjaCertificate: VerifiedNinjaCertificate,
    val totalLeads: Int,
    val simpleRatingAverage: String,
    val reviewsCount: Int,
    val createdAt: Date,
    val mainCategory: MainCategory? = null,
    var ratings: ArrayList<Rating>? = null,
    var profileDetail: ProfileDetails? = null,
    val user: ProfileInstantContactDetail
) : BaseModel<Void?>(), Serializable {

    companion object {
        const val RECOMENDATION_LINK = "recomendation_link"
    }
}
