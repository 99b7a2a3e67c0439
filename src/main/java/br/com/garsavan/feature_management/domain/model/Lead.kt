/*
 * Serializable lead model whose profile and user arrive through Embedded, the type parameter given
 * to BaseModel.
 */
package br.com.garsavan.feature_management.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel

import java.io.Serializable

data class Lead(
    val id: Int,
    val unreadMessages: Int,
    val reviewed: Boolean,
    val reviewShortenedUrl: String,
    val trigger: ProfileInstantContactDetail.Trigger?,
    val price: String?,
    val tag: String?,
    val partnerProfile: Boolean?
) :
    BaseModel<Lead.Embedded>(),
    Serializable {
    /**
     * Both fields are mutable and start null, so readers must check them.
     */
    class Embedded : Serializable {
        var profile: Profile? = null
        var user: User? = null
    }
}
