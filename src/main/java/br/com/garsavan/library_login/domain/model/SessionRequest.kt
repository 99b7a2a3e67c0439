/*
 * Session payload with a token and a device token, where provider defaults to "fcm" when it is not
 * given.
 */
package br.com.garsavan.library_login.domain.model

import java.io.Serializable

data class SessionRequest(var token: String, var deviceToken: String, var provider: String = "fcm") : Serializable
