/*
 * Describes one form field with its label, length limits, allowed values and flags. Gson reads the
 * JSON key has_datetime into hasDateTime, and BaseModel is typed with the nested Embedded holder.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Field(
    var name: String,
    val label: String,
    val placeholder: String,
    val required: Boolean,
    val reference: String,
    val values: HashMap<String, String>,
    val disabled: Boolean,
    val minLength: Int,
    val maxLength: Int,
    val type: String,
    val allowMultipleValue: Boolean,
    @SerializedName(value = "has_datetime")
    val hasDateTime: Boolean
) : BaseModel<Field.Embedded>(),
    Serializable {
    class Embedded : Serializable {
        /**
         * Stays null until it is assigned. Each nested Field must itself be Serializable for the
         * parent to serialize.
         */
        var nestedFields: List<Field>? = null
    }
}
