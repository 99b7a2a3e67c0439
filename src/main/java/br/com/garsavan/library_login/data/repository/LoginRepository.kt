/*
 * Declares the network steps of login and signup, plus a local welcome flag. Each network step
 * takes a HAL Link as its target and returns a Flow of the parsed response. Callers get the result
 * by collecting that Flow.
 */
package br.com.garsavan.library_login.data.repository

import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.domain.model.AgreementsRequest
import br.com.garsavan.library_login.domain.model.LoginRequest
import br.com.garsavan.library_login.domain.model.PhoneOccurrencesResponse
import br.com.garsavan.library_login.domain.model.PinRequest
import br.com.garsavan.library_login.domain.model.PinResponse
import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.domain.model.UserCreated
import br.com.garsavan.library_login.domain.model.UserToken

import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    suspend fun login(link: Link, loginRequest: LoginRequest): Flow<PinResponse>
    suspend fun phoneOccurrences(link: Link, phone: String): Flow<PhoneOccurrencesResponse>
    suspend fun pin(link: Link, pin: PinRequest): Flow<UserToken>
    /**
     * Steps typed Flow<Void> have no response body that callers use, only whether the call
     * completes or fails.
     */
    suspend fun validateSignupPin(link: Link, pin: PinRequest): Flow<Void>
    suspend fun resendPin(link: Link): Flow<Void>
    suspend fun sendSignupPin(link: Link): Flow<Void>
    suspend fun checkMail(link: Link, mail: String): Flow<Void>
    suspend fun signUp(link: Link, agreementsRequest: AgreementsRequest): Flow<UserCreated>
    suspend fun session(link: Link, userToken: UserToken): Flow<SessionResponse>
    /**
     * hasWelcome and setHasWelcome neither suspend nor touch the network.
     */
    fun hasWelcome(): Boolean
    fun setHasWelcome()

}
