/*
 * Checkout request where callers must pass profile_id and request_id, which may be null, while the
 * other fields have defaults.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class ProDetailsCheckoutRequest(
    val origin: String = "app",
    val partner_type: String = "iugu",
    val payment_methods: Array<String> = arrayOf("pix", "credit"),
    val profile_id: Int?,
    val request_id: Int?
) : Serializable
