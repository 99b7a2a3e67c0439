/*
 * Rating summary kept as strings; hasRating compares total with "0" as text.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class Review(
    val total: String,
    val ratingAverage: String
): Serializable {
    fun hasRating(): Boolean {
        return total > "0"
    }
}
