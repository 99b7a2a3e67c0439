package br.com.garsavan.library_core.remote.service

import br.com.garsavan.library_core.local.shared.SharedPrefController
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A request interceptor used to send the device's advertisement id as a header
 * to all API requests performed.
 * @property sharedPrefController SharedPrefController used to retrieve data from the shared
 * preferences
 */

class AdvertisingIdInterceptor(private val sharedPrefController: SharedPrefController) :
    Interceptor {


    /**
     * Preferences are read on every request, so a newly stored id applies from the next call on.
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        val advertisingId = sharedPrefController.getAdvertisingId()

        val requestBuilder = original.newBuilder()

        // The header is left out entirely when no id is stored, rather than sent empty.
        if (advertisingId.isNotEmpty()) {
            requestBuilder.addHeader(HEADER_MOBILE_ID, advertisingId)
        }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    companion object {
        private const val HEADER_MOBILE_ID = "GID_MOB"
    }
}
