/*
 * Checkout result with the invoice id, the partner id, the value as text and the checkout URL.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class ProDetailsCheckoutResponse(
    val invoice_id: Int,
    val invoice_value: String,
    val invoice_partner_id: String,
    val checkout_url: String
) : Serializable
