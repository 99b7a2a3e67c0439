/*
 * Implements LoginRepository by passing each step to ApiService.doRequest with a target and a
 * response class. Login, phone-occurrence and mail checks first rebuild the target through
 * BrazilianPhoneNumberValidator, while the other steps use the link as given. Steps without a body
 * use the overload without a request argument. session is the only step with side effects: it adds
 * the stored Firebase token to the request and saves a Session through AuthUseCase.
 */
package br.com.garsavan.library_login.data.repository

import br.com.garsavan.library_login.data.local.room.Session
import br.com.garsavan.library_login.data.local.shared.SharedPrefController
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.remote.service.ApiService
import br.com.garsavan.library_login.domain.model.AgreementsRequest
import br.com.garsavan.library_login.domain.model.LoginRequest
import br.com.garsavan.library_login.domain.model.PhoneOccurrencesResponse
import br.com.garsavan.library_login.domain.model.PinRequest
import br.com.garsavan.library_login.domain.model.PinResponse
import br.com.garsavan.library_login.domain.model.SessionRequest
import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.domain.model.UserCreated
import br.com.garsavan.library_login.domain.model.UserToken
import br.com.garsavan.library_login.domain.usecase.AuthUseCase
import br.com.garsavan.library_login.utils.BrazilianPhoneNumberValidator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class LoginRepositoryImpl(
    private val apiService: ApiService,
    private val sharedPrefController: SharedPrefController,
    private val authUseCase: AuthUseCase
) : LoginRepository {

    /**
     * The request goes to targetUrl(link), not to the link itself, and loginRequest is the body.
     */
    override suspend fun login(
        link: Link,
        loginRequest: LoginRequest
    ): Flow<PinResponse> =
        apiService.doRequest(BrazilianPhoneNumberValidator.targetUrl(link), loginRequest, PinResponse::class.java)

    /**
     * No body is sent, because the phone goes into the URL that completeNumberUrl builds.
     */
    override suspend fun phoneOccurrences(
        link: Link,
        phone: String,
    ): Flow<PhoneOccurrencesResponse> =
        apiService.doRequest(
            BrazilianPhoneNumberValidator.completeNumberUrl(link, phone),
            PhoneOccurrencesResponse::class.java
        )

    override suspend fun pin(
        link: Link,
        pin: PinRequest
    ): Flow<UserToken> =
        apiService.doRequest(link, pin, UserToken::class.java)

    override suspend fun validateSignupPin(
        link: Link,
        pin: PinRequest
    ): Flow<Void> =
        apiService.doRequest(link, pin, Void::class.java)

    /**
     * resendPin and sendSignupPin make the same bodyless call and differ only in the link the
     * caller passes.
     */
    override suspend fun resendPin(link: Link): Flow<Void> =
        apiService.doRequest(link, Void::class.java)

    override suspend fun sendSignupPin(link: Link): Flow<Void> =
        apiService.doRequest(link, Void::class.java)

    /**
     * The mail travels in the URL from mailUrl, not in a body.
     */
    override suspend fun checkMail(link: Link, mail: String): Flow<Void> =
        apiService.doRequest(BrazilianPhoneNumberValidator.mailUrl(link, mail), Void::class.java)

    override suspend fun signUp(
        link: Link,
        agreementsRequest: AgreementsRequest
    ): Flow<UserCreated> =
        apiService.doRequest(link, agreementsRequest, UserCreated::class.java)

    override suspend fun session(
        link: Link,
        userToken: UserToken
    ): Flow<SessionResponse> {
        // If no Firebase token is stored, request is null and null is passed as the body.
        // Otherwise the user token is paired with the Firebase token.
        val request =
            sharedPrefController.firebaseToken?.let { SessionRequest(userToken.token, it) }
        // onEach runs the save for each emitted response and passes the response on unchanged, so
        // nothing is stored until the caller collects the Flow.
        return apiService.doRequest(link, request, SessionResponse::class.java).onEach {
            // The session is stored only when both the token and the user id came back
            val authToken = it.authToken
            val userId = it.userId
            // For example, a response with an authToken but a null userId still reaches the
            // caller, but no Session is saved.
            if (authToken != null && userId != null) {
                val session = Session(
                    authToken = authToken,
                    userId = userId,
                    userLink = it.userLink.href,
                    devicesLink = it.mobileDevicesLink.href
                )
                authUseCase.insertSession(session)
            }
        }
    }

    override fun hasWelcome(): Boolean = sharedPrefController.hasWelcome

    /**
     * Only ever writes true.
     */
    override fun setHasWelcome() {
        sharedPrefController.hasWelcome = true
    }

}
