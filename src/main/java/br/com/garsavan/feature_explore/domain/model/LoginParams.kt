/*
 * Pairs an entry point with a firebase token, both non-null.
 */
package br.com.garsavan.feature_explore.domain.model

import br.com.garsavan.library_login.domain.model.EntryPoint

data class LoginParams (val entryPoint: EntryPoint, val firebaseToken: String)
