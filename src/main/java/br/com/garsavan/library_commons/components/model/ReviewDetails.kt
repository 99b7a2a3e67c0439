/*
 * Holds one review's name, Int rating, content, date and avatar; it is Serializable so Reviews can
 * serialize its list.
 */
package br.com.garsavan.library_commons.components.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel

import java.io.Serializable

data class ReviewDetails constructor(
	val name: String,
	val rating: Int,
	val content: String,
	val date: String,
	val avatar: String
) : BaseModel<Void>(), Serializable
