/*
 * Declares suspend operations to read, store and clear the signed-in session and its auth token.
 */
package br.com.garsavan.library_login.data.repository

import br.com.garsavan.library_login.data.local.room.Session

interface AuthRepository {
    suspend fun getAuthToken(): String?
    suspend fun getSession(): Session?
    suspend fun hasSession(): Boolean
    suspend fun insertSession(session: Session)
    suspend fun logout(): Boolean
}
