/*
 * Serializable instant-contact request with no embedded HAL section; RequestDetailsResponse copies
 * its fields and info into a regular request.
 */
package br.com.garsavan.feature_management.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable
import java.util.Date

class RequestInstantContactDetails(
    val id: Int,
    val categoryName: String,
    val createdAt: Date,
    val status: String,
    val categoryPath: Array<String>,
    val reviewUrl: String?,
    var info:ArrayList<Info>? = null
) : BaseModel<Void>(), Serializable {

    /**
     * Same derivation as RequestDetailsResponse: ["a","b","c"] gives "a:b".
     */
    val categorySlug:String
        get() =  categoryPath.take(2).joinToString(separator = ":")

    val serviceName: String
        get() = categoryPath.getOrNull(1) ?: "-"
}
