/*
 * Pin response exposing two links, validate and resend, each found through getLink by a fixed key;
 * the Void type parameter means it carries no embedded payload.
 */
package br.com.garsavan.library_login.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

class PinResponse : BaseModel<Void>(), Serializable {
    val validate: Link
        get() = getLink("validate")

    val resend: Link
        get() = getLink("resend")
}
