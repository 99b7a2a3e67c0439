/*
 * Carries a device token and its provider, which defaults to "fcm" when the caller omits it.
 */
package br.com.garsavan.feature_profile.domain.model

data class MobileDevices(
    val token: String,
    val provider: String = "fcm"
)
