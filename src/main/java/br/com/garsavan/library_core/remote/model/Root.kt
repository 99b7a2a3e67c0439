/*
 * Describes a category node with text, icons, image and rank, and its Embedded part can hold child
 * Root items, so categories nest to any depth.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable

class Root (
    val id: Int,
    val description: String,
    val name: String,
    val icon: String,
    val altIcon: String,
    val rank: Int,
    var rootName: String,
    val image: String) : BaseModel<Root.Embedded>(), Serializable {

    class Embedded : Serializable {
        /**
         * Null until filled, and only Embedded itself can assign it.
         */
        var categories: ArrayList<Root>? = null
            private set
    }
}
