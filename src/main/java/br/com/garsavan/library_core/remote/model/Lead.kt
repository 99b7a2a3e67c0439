/*
 * Carries one lead's id, name, picture, unread count and review URL, and extends BaseModel with
 * Void as its type argument.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import java.io.Serializable

data class Lead(
    val id: Int,
    val name: String,
    val picture: String,
    val unreadMessages: Int,
    val reviewShortenedUrl: String) : BaseModel<Void>(), Serializable
