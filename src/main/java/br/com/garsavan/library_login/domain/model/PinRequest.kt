/*
 * Serializable request body that carries only the pin string.
 */
package br.com.garsavan.library_login.domain.model

import java.io.Serializable

data class PinRequest(
    val pin: String
) : Serializable
