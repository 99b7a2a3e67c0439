/*
 * Pairs a dialog button label with a Link, serializable for PushDialog's parcel.
 */
package br.com.garsavan.client.notificaton.model.dialog

import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

data class DialogAction(
    val label: String,
    val link: Link
) : Serializable
