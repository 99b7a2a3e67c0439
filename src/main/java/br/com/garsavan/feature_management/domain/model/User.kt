/*
 * Serializable HAL user whose embedded section may carry phones; the instant-contact mapping puts
 * name into both name fields.
 */
package br.com.garsavan.feature_management.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable

data class User(
    val name: String,
    val firstName: String,
    val email: String,
    val avatar: String
) : BaseModel<User.Embedded>(), Serializable {
    class Embedded : Serializable {
        var phones: ArrayList<Phone>? = null
    }
}
