package br.com.garsavan.library_login.domain.model

import java.io.Serializable

/**
 * What a validated login PIN yields: the token that opens a session.
 */
data class UserToken(val token: String) : Serializable
