/*
 * Pairs a session request, which turns a UserToken into a SessionResponse flow via a HAL link,
 * with reading and setting a welcome flag in LoginRepository.
 */
package br.com.garsavan.library_login.domain.usecase

import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.repository.LoginRepository
import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.domain.model.UserToken

import kotlinx.coroutines.flow.Flow

class SessionUseCase(private val loginRepository: LoginRepository) {

    suspend fun execute(link: Link, userToken: UserToken): Flow<SessionResponse> {
        return loginRepository.session(link, userToken)
    }

    fun hasWelcome(): Boolean {
        return loginRepository.hasWelcome()
    }

    /**
     * Takes no argument, so it can only set the flag, never clear it.
     */
    fun setHasWelcome() {
        loginRepository.setHasWelcome()
    }
}
