/*
 * Holds the phone count that PhoneOccurrencesResponse.hasOccurrences compares against zero.
 */
package br.com.garsavan.library_login.domain.model

import java.io.Serializable

data class Phones(
        val total: Int
) : Serializable
