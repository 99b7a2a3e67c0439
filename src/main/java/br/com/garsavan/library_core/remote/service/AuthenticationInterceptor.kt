/*
 * OkHttp interceptor that rebuilds every outgoing request with HAL JSON Accept headers, API
 * version 7 and Portuguese language. It adds an Authorization header only when the login session
 * yields a token.
 */
package br.com.garsavan.library_core.remote.service

import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class AuthenticationInterceptor(private val loginWrapper: LoginWrapper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var authToken = getAuthToken()

        val requestBuilder = original.newBuilder()
                .addHeader("Accept", ACCEPT)
                .addHeader("Accept-Version", ACCEPT_VERSION)
                .addHeader("Accept-Language", "pt-BR")

        // When the token is null or blank, including when there is no session, the request goes
        // out unauthenticated.
        if (!authToken.isNullOrBlank()) {
            requestBuilder.addHeader("Authorization", authToken)
        }

        // GET requests get a null body because OkHttp's request builder rejects a body for GET.
        requestBuilder.method(original.method, getBody(original))
        requestBuilder.url(original.url.toUrl())

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    /**
     * runBlocking holds the network thread until the session check and token lookup finish, once
     * per request.
     */
    private fun getAuthToken(): String? {
        return runBlocking {
            if (!loginWrapper.hasSession()) {
                null
            } else {
                loginWrapper.getAuthToken()
            }
        }
    }

    private fun getBody(original: Request): RequestBody? =
            if ("GET".equals(original.method, ignoreCase = true)) {
                null
            } else original.body


    companion object {
        const val ACCEPT = "application/hal+json"
        const val ACCEPT_VERSION = "7"
    }
}
