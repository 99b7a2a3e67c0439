/*
 * A category with id, slug and optional name, whose nested children live in BaseModel's embedded
 * part; data-class equality compares only id, slug and name.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable

data class Category(
    val id: Int,
    val slug: String,
    val name: String? = ""
) : BaseModel<Category.Embedded>(), Serializable {
    class Embedded : Serializable {
        var children: ArrayList<Category>? = null
            private set
    }

    fun getChildren(): ArrayList<Category>? {
        return (_embedded as Embedded).children
    }

    /**
     * False when children are null or empty; the cast throws if _embedded is not an Embedded.
     */
    fun hasChildren(): Boolean {
        (_embedded as Embedded).children?.let {
            return it.isNotEmpty()
        }

        return false
    }
}
