/*
 * Holds a named, ranked group that refers to a root category by id and can carry a nested list of
 * Root categories.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable

data class Group(
    val categoryRootId: Int,
    val name: String,
    val rank: Int) : BaseModel<Group.Embedded>(), Serializable {

    class Embedded : Serializable {
        var categories: ArrayList<Root>? = null
            private set
    }
}
