/*
 * Declares the login library's public entry points: launching the client or professional login
 * screens, plus suspend calls that query, store and clear the saved session.
 */
package br.com.garsavan.library_login.publicinterface.wrapper

import android.content.Context
import br.com.garsavan.library_login.data.local.room.Session
import br.com.garsavan.library_login.domain.model.EntryPoint
import br.com.garsavan.library_login.domain.model.SessionResponse

interface LoginWrapper {
    fun startLoginCliFlow(context: Context, entryPoint: EntryPoint, firebaseToken: String)
    fun startLoginProFlow(context: Context, entryPoint: EntryPoint, firebaseToken: String)
    suspend fun logout(): Boolean
    suspend fun hasSession(): Boolean
    /**
     * LoginWrapperImpl returns an empty string rather than null when no token exists.
     */
    suspend fun getAuthToken(): String
    suspend fun getSession(): Session?
    suspend fun insertSession(session: SessionResponse)
}
