/*
 * OkHttp interceptor that rebuilds each outgoing request. It adds HAL Accept headers, API version
 * 7 and pt-BR language, plus an Authorization header when a stored session has a non-blank token.
 * The token is read synchronously from LoginWrapper before the request proceeds.
 */
package br.com.garsavan.library_login.data.remote.service

import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper

import java.io.IOException

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal class AuthenticationInterceptor constructor(
    private val loginWrapper: LoginWrapper
) : Interceptor {

    companion object {
        public const val ACCEPT = "application/hal+json"
        public const val ACCEPT_VERSION = "7"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original: Request = chain.request()
        val authToken = getAuthToken()
        val requestBuilder: Request.Builder = original.newBuilder()

            .addHeader("Accept", ACCEPT)
            .addHeader("Accept-Version", ACCEPT_VERSION)
            .addHeader("Accept-Language", "pt-BR")

        // The token is sent as-is, with no scheme prefix added here.
        authToken?.let {
            if (it.isNotBlank()) { requestBuilder.addHeader("Authorization", authToken) }
        }

        // addHeader appends rather than replaces, so headers already on the original request are
        // kept alongside these.
        val request: Request = requestBuilder.method(original.method, getBody(original)).url(original.url.toUrl()).build()
        return chain.proceed(request)
    }

    // Blocks the interceptor thread until the stored session token is read.
    private fun getAuthToken(): String? = runBlocking {
        // hasSession is checked first, and a missing session yields null so no Authorization
        // header is added.
        if (loginWrapper.hasSession()) loginWrapper.getAuthToken() else null
    }

    /**
     * OkHttp rejects a GET with a non-null body, so the body is dropped for GET and kept for every
     * other method.
     */
    private fun getBody(original: Request): RequestBody? {
        if ("GET".equals(original.method, ignoreCase = true)) {
            return null
        }
        return original.body
    }
}
