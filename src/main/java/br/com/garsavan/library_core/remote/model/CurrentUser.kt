/*
 * Holds the current user, where only id is required and the other properties default to empty
 * strings.
 */
package br.com.garsavan.library_core.remote.model

data class CurrentUser(
    val email: String? = "",
    val id: String,
    val name: String? = "",
    val photoUrl: String? = "",
    val role: String? = ""
)
