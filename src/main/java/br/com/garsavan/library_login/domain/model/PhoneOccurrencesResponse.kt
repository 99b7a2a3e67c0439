/*
 * Holds phone occurrence data, and hasOccurrences reports whether the nested phone total is
 * positive.
 */
package br.com.garsavan.library_login.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneOccurrencesResponse(
    @SerializedName("phone_occurrences")
    val phoneOccurrences: PhoneOccurrences
) : Serializable {

    /**
     * Follows phoneOccurrences.data.phones.total to the count: a total of 0 gives false, and a
     * total of 2 gives true.
     */
    fun hasOccurrences(): Boolean = phoneOccurrences.data.phones.total > 0

}
