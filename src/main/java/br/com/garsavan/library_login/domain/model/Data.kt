/*
 * Wraps the Phones count so that it can sit inside a phone-occurrences response.
 */
package br.com.garsavan.library_login.domain.model

import java.io.Serializable

data class Data(
        val phones: Phones
) : Serializable
