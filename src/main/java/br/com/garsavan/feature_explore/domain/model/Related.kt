/*
 * Holds one related entry as a serializable model: a name, an image reference and a root.
 */
package br.com.garsavan.feature_explore.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel

import java.io.Serializable

data class Related(
    val name: String,
    val relatedCategoryImage: String,
    val root: String
): BaseModel<Void>(), Serializable
