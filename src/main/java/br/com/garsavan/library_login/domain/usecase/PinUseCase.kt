/*
 * Groups three PIN calls on LoginRepository, each against a HAL link: sending a PIN for a
 * UserToken, validating a signup PIN, and asking for a resend.
 */
package br.com.garsavan.library_login.domain.usecase

import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.repository.LoginRepository
import br.com.garsavan.library_login.domain.model.PinRequest
import br.com.garsavan.library_login.domain.model.UserToken

import kotlinx.coroutines.flow.Flow

class PinUseCase(private val loginRepository: LoginRepository) {

    suspend fun sendPin(link: Link, pin: PinRequest): Flow<UserToken> {
        return loginRepository.pin(link, pin)
    }

    /**
     * Emits Void?, so success shows only as completion without error.
     */
    suspend fun validateSignupPin(link: Link, pin: PinRequest): Flow<Void?> {
        return loginRepository.validateSignupPin(link, pin)
    }

    suspend fun resendPin(link: Link): Flow<Void?> {
        return loginRepository.resendPin(link)
    }
}
