/*
 * Implements RemoteWrapper by turning a Link into a Retrofit call, enqueuing it inside a
 * callbackFlow and bridging its callback to a single emission. A successful response is parsed
 * with Gson into the requested type and the flow then completes. Transport failures and
 * unsuccessful responses close the flow with an APIException.
 */
package br.com.garsavan.library_core.remote.service

import br.com.garsavan.library_login.data.remote.utils.APIException
import br.com.garsavan.library_login.data.remote.hal.Link
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class RemoteWrapperImpl(retrofit: Retrofit, private val gson: Gson, private val apiClient: APIClient = retrofit.create(APIClient::class.java)) : RemoteWrapper {

    /**
     * Bodyless variant: PUT, POST, PATCH or DELETE links still send '{}' through getValue.
     */
    override suspend fun <T> doRequest(link: Link?, type: Class<T>) = doRequest(link, null, type)

    override suspend fun <T> doRequest(link: Link?, body: Any?, type: Class<T>): Flow<T> = callbackFlow {
            val call = request(link, body)
            call.enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    close(APIException(null, Exception(t.message), t.localizedMessage))
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    if (response.isSuccessful) {
                        // Success emits the body parsed as type and then completes the flow.
                        trySend(gson.fromJson(response.body(), type))
                        close()
                    } else {
                        // The error carries the raw response, the HTTP status message and the
                        // error body text.
                        close(APIException(response.raw(), Exception(response.message()), response.errorBody()?.string()))
                    }
                }
            })

            // Keeps the flow open until the callback closes it; if the collector cancels first,
            // the in-flight call is cancelled.
            awaitClose {
                call.cancel()
                close()
            }
    }

    /**
     * A null link, or a method outside the five handled verbs, throws, and the collector receives
     * that as the flow's failure.
     */
    internal fun request(link: Link?, value: Any? = "{}"): Call<JsonObject> = link?.let {
        when (it.method) {
            "GET" -> apiClient.get(it.href)
            "PUT" -> apiClient.put(it.href, getValue(value))
            "POST" -> apiClient.post(it.href, getValue(value))
            "PATCH" -> apiClient.patch(it.href, getValue(value))
            "DELETE" -> apiClient.delete(it.href, getValue(value))
            else -> throw UnsupportedOperationException()
        }
    } ?: throw UnsupportedOperationException()

    private fun getValue(value: Any?) = value ?: "{}"
}
