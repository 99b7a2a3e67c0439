package br.com.garsavan.library_login.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

/**
 * A session: the auth token, the user's id and the links to the user and to their mobile devices.
 */
class SessionResponse : BaseModel<Void>(), Serializable {
    val authToken: String? = null
    val userId: String? = null
    val userLink: Link
        get() = getLink("user")
    val mobileDevicesLink: Link
        get() = getLink("mobile_devices")
}
