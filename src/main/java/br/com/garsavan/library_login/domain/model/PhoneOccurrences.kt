/*
 * A serializable wrapper around one Data value.
 */
package br.com.garsavan.library_login.domain.model

import java.io.Serializable

data class PhoneOccurrences(val data: Data) : Serializable
