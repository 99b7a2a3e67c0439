/*
 * Holds five Int fields named one to five, as a Serializable BaseModel with Void as its type
 * argument.
 */
package br.com.garsavan.library_commons.components.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel

import java.io.Serializable

data class Rating constructor(
	val one: Int,
	val two: Int,
	val three: Int,
	val four: Int,
	val five: Int
) : BaseModel<Void>(), Serializable
