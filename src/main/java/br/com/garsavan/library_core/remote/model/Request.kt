/*
 * Models one request with its categories, icon, counts, status and creation date, plus an optional
 * embedded list of Lead entries.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_core.remote.utils.DateUtils
import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable
import java.util.Date

data class Request(
    val id: Int,
    val icon: String,
    val rootCategory: String,
    val category: String,
    val unreadMessages: Int,
    val leadsNumber: Int,
    val createdAt: Date,
    val status: String,
    val passiveExperiment: Boolean? = false,
    val uuid: String? = ""
) : BaseModel<Request.Embedded>(), Serializable {

    /**
     * Hands createdAt to DateUtils to test whether it falls in the current month.
     */
    fun isCurrentMonth() = DateUtils.isCurrentMonth(createdAt)

    class Embedded : Serializable {
        // Null until filled, and only Embedded itself can assign it.
        var leads: ArrayList<Lead>? = null
            private set
    }
}
