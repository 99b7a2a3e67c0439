/*
 * Passes session and token calls straight through to AuthRepository with no logic of its own, so
 * every result, null case and failure comes from the repository.
 */
package br.com.garsavan.library_login.domain.usecase

import br.com.garsavan.library_login.data.local.room.Session
import br.com.garsavan.library_login.data.repository.AuthRepository

class AuthUseCase(private val authRepository: AuthRepository) {

    suspend fun getAuthToken(): String? {
        return authRepository.getAuthToken()
    }

    /**
     * The return type is inferred from the repository call, so it follows any change there.
     */
    suspend fun hasSession() = authRepository.hasSession()

    suspend fun logout(): Boolean {
        return authRepository.logout()
    }

    suspend fun insertSession(session: Session) {
        authRepository.insertSession(session)
    }

    suspend fun getSession(): Session? {
        return authRepository.getSession()
    }
}
