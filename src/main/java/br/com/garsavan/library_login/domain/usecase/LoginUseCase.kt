/*
 * Wraps two LoginRepository calls, each aimed at a HAL link: a login that yields a PinResponse
 * flow, and a request to send a signup PIN.
 */
package br.com.garsavan.library_login.domain.usecase

import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.repository.LoginRepository
import br.com.garsavan.library_login.domain.model.LoginRequest
import br.com.garsavan.library_login.domain.model.PinResponse

import kotlinx.coroutines.flow.Flow

class LoginUseCase(private val loginRepository: LoginRepository) {

    suspend fun execute(link: Link, loginRequest: LoginRequest): Flow<PinResponse> {
        return loginRepository.login(link, loginRequest)
    }

    /**
     * The flow emits Void?, so callers can treat it only as a completion or error signal.
     */
    suspend fun sendSignupPinRequest(link: Link): Flow<Void?> {
        return loginRepository.sendSignupPin(link)
    }
}
