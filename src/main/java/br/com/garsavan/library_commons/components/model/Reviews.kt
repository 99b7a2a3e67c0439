/*
 * Keeps review data in Embedded, passed to BaseModel as its type argument. Gson fills the fields,
 * which keep their defaults when a key is absent.
 */
package br.com.garsavan.library_commons.components.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Reviews : BaseModel<Reviews.Embedded>(), Serializable {

	class Embedded : Serializable {
		var rating: Float = 0.toFloat()
		/**
		 * Maps the JSON key reviews onto this property; it stays null when that key is missing.
		 */
		@SerializedName("reviews")
		var reviewDetails: ArrayList<ReviewDetails>? = null
		var total: Int = 0
	}
}
