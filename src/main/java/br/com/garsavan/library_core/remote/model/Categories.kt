/*
 * Holds the category list and category groups in an embedded section; private setters let outside
 * code only read them.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable

class Categories : BaseModel<Categories.Embedded>(), Serializable {
    class Embedded : Serializable {
        var categories: ArrayList<Root>? = null
            private set
        var categoryGroups: ArrayList<Group>? = null
            private set
    }
}
