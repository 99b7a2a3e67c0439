/*
 * Order payload for a category; either field map may be null.
 */
package br.com.garsavan.feature_explore.domain.model

data class OrderRequest(
    val category: String,
    val userFields: Map<String, Any?>?,
    val requestFields: Map<String, Any?>?
)
