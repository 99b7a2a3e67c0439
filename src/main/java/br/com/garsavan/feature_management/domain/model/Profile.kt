/*
 * Holds a profile's certificate and optional status; its embedded type carries optional reviews.
 */
package br.com.garsavan.feature_management.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable

data class Profile (
    val id: Int? = 0,
    val verifiedNinjaCertificate: VerifiedNinjaCertificate,
    val status: ProfileInstantContactStatus? = null
) : BaseModel<Profile.Embedded>(), Serializable {
    class Embedded : Serializable {
        var reviews: Review? = null
    }
}
