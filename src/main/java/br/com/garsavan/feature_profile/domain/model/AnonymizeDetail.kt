/*
 * Holds a single details string and implements java.io.Serializable, so standard Java
 * serialization can write it.
 */
package br.com.garsavan.feature_profile.domain.model

import java.io.Serializable

data class AnonymizeDetail(
    val details: String
) : Serializable
