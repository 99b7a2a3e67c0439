/*
 * Result type of checkCep's flow, holding five non-null address strings.
 */
package br.com.garsavan.feature_explore.domain

data class CepResponse(
    val typeStreet: String,
    val street: String,
    val city: String,
    val neighborhood: String,
    val uf: String
)
