/*
 * Adds a fixed User-Agent header to each request that passes through this OkHttp interceptor, then
 * lets the chain continue with the rebuilt request.
 */
package br.com.garsavan.library_core.remote.service

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    /**
     * Built once per interceptor; if the system http.agent property is unset, the formatted string
     * ends in "null".
     */
    private val userAgent =
        String.format("%s/%s %s", "SampleApp", "1.1.10", System.getProperty("http.agent"))

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
    }
}
