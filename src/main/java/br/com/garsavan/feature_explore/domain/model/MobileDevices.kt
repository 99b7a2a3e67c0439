/*
 * Device registration payload; provider falls back to "fcm" when omitted.
 */
package br.com.garsavan.feature_explore.domain.model

data class MobileDevices(
    val token: String,
    val provider: String = "fcm"
)
