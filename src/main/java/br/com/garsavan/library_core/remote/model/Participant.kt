/*
 * A plain value for one conversation participant: id, name, email, photo URL and role.
 */
package br.com.garsavan.library_core.remote.model

data class Participant(
    val email: String,
    val id: String,
    val name: String,
    val photoUrl: String,
    val role: String
)
