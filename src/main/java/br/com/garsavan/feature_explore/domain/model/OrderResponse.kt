/*
 * Response to an order submission that is also a BaseModel typed with its nested Embedded holder,
 * and is Serializable.
 */
package br.com.garsavan.feature_explore.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import br.com.garsavan.library_login.domain.model.SessionResponse

import java.io.Serializable

data class OrderResponse(
    val id: Int,
    val status: String,
    val categorySlug: String,
    val retryTime: Int,
    val selfRequested: Boolean,
    val passiveExperiment: Boolean,
    val uuid: String
): BaseModel<OrderResponse.Embedded>(), Serializable {
    /**
     * Embedded is Serializable too, and session starts null until assigned.
     */
    class Embedded : Serializable {
        var session: SessionResponse? = null
    }
}
