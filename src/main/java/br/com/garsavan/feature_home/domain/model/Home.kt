/*
 * Home item parsed from JSON with Gson, which maps snake_case keys through SerializedName. Its
 * HAL-style embedded section may carry a list of categories.
 */
package br.com.garsavan.feature_home.domain.model

import br.com.garsavan.library_core.remote.model.Root
import br.com.garsavan.library_login.data.remote.hal.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class Home(
    @SerializedName("root_name") val rootName: String,
    @SerializedName("category_name") val categoryName: String,
    val message: String,
    val key: String,
    val image: String,
    val type: String,
    val id: Int,
    val rank: Int
) : BaseModel<Home.Embedded>(), Serializable {
    class Embedded : Serializable {
        /**
         * Gson leaves this null when the embedded categories key is missing.
         */
        var categories: ArrayList<Root>? = null
    }
}
