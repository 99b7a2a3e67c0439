/*
 * Holds a category and an optional child category, with BaseModel typed as a map from string keys
 * to lists of Field.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The field: target puts SerializedName on the backing field, so Gson matches the JSON key
 * category_child.
 */
data class Form(
    val category: Category,
    @field:SerializedName("category_child")
    val categoryChild: Category?
) : Serializable, BaseModel<HashMap<String, List<Field>>>()
