/*
 * Holds a list of Request items under Embedded and reads the link named next from the inherited
 * _links.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

class Requests : BaseModel<Requests.Embedded>(), Serializable {

    val nextLink: Link?
        get() = _links.singleLinks["next"]

    class Embedded : Serializable {
        /**
         * Unlike the other Embedded lists, this one has a public setter.
         */
        var requests: ArrayList<Request>? = null
    }
}
