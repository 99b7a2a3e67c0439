/*
 * Declares synchronous reading and saving of a nullable Firebase token.
 */
package br.com.garsavan.library_login.data.repository

interface FirebaseTokenRepository {
    fun get(): String?
    fun save(firebaseToken: String?)
}
