package br.com.garsavan.library_login.domain.model

import java.io.Serializable

/**
 * What sign-up yields: the token that opens a session.
 */
data class UserCreated(val authToken: String?) : Serializable
