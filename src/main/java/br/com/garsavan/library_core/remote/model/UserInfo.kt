/*
 * Serializable user profile that carries HAL links and embedded phones and requests. Its helpers
 * turn named links into Link objects and derive a first phone and a first name.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

data class UserInfo (
        val name: String,
        val email: String,
        val id: Int,
        val avatar: String,
        val cpf: String): BaseModel<UserInfo.Embedded>(), Serializable {

    class Embedded: Serializable {
        var phones: List<Phone>? = null
            private set
        var requests: List<Request>? = null
            private set
    }

    /**
     * Returns null when there is no 'requests' link; otherwise wraps the URL of its 'next' entry,
     * or returns null if that entry is absent.
     */
    fun nextRequestLink(): Link? =
            if (_links.containsKey("requests"))
                _links["requests", "next"]?.let { Link(it.url) }
            else null
    fun requestLink(): Link? =
            if (_links.containsKey("requests"))
                _links["requests", "first"]?.let { Link(it.url) }
            else null
    fun categoriesLink(): Link? = if (_links.containsKey("categories"))
        Link(_links["categories"].url) else null

    fun anonymizeLink(): Link? = if (_links.containsKey("anonymize"))
        Link(_links["anonymize"].url) else null


    val firstUserPhone: String get() {
        val userPhones = _embedded.phones
        if (!userPhones.isNullOrEmpty()) {
            return userPhones[0].number
        }
        return ""
    }

    /**
     * Splits on single spaces and keeps the first piece, so 'Ana Maria' gives 'Ana' and an empty
     * name gives an empty string.
     */
    val firstName: String get() {
        val splitName = name.split(" ")
        return splitName[0]
    }
}
