/*
 * Pairs an EntryPoint with a Firebase token string; both are non-null and have no defaults.
 */
package br.com.garsavan.feature_profile.domain.model

import br.com.garsavan.library_login.domain.model.EntryPoint

data class LoginParams(
    val entryPoint: EntryPoint,
    val firebaseToken: String
)
