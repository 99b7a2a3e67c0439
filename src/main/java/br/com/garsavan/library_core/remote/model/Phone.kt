/*
 * A serializable holder for one phone number, kept as a string.
 */
package br.com.garsavan.library_core.remote.model

import java.io.Serializable

data class Phone(
        val number: String
) : Serializable
