/*
 * Sets a fixed app User-Agent on each outgoing OkHttp request, replacing any User-Agent already
 * set.
 */
package br.com.garsavan.library_login.data.remote.service

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor : Interceptor {

    /**
     * Built once per interceptor: an app token followed by the JVM's http.agent property.
     */
    private val userAgent =
        "ExampleApp/1.1.10 ${System.getProperty("http.agent")}"

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request()
            .newBuilder()
            .header("User-Agent", userAgent)
            .build()
    )

}
