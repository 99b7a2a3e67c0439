/*
 * Carries out ApiService requests by choosing the Retrofit verb from link.method, enqueuing the
 * call, and mapping the JsonObject response to the requested class with the injected Gson. The
 * returned flow is cold, so each collection sends a new request. It emits one value and completes,
 * or fails with APIException.
 */
package br.com.garsavan.library_login.data.remote.service

import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.remote.utils.APIException

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

internal class ApiServiceImpl constructor(
    retrofit: Retrofit,
    @PublishedApi internal val gson: Gson,
    private val apiClient: APIClient = retrofit.create(APIClient::class.java)
) : ApiService {

    override suspend fun <T> doRequest(link: Link?, type: Class<T>): Flow<T> {
        return doRequest(link, null, type)
    }

    /**
     * A null link or an unsupported method throws inside request, so collection fails before any
     * call is made.
     */
    override suspend fun <T> doRequest(link: Link?, requestBody: Any?, type: Class<T>): Flow<T> = callbackFlow {
        val call = request(link, requestBody)
        call.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Transport failures such as I/O errors have no HTTP response, so the raw response
                // is null.
                close(APIException(null, Exception(t.message), t.localizedMessage))
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (!response.isSuccessful) {
                    // Non-2xx responses close the flow with the raw response and the error body
                    // text, so collectors receive the server's error payload.
                    close(APIException(response.raw(), Exception(response.message()), response.errorBody()?.string()))
                } else {
                    // The callbackFlow buffer holds this single value until close lets the
                    // collector finish.
                    trySend(gson.fromJson(response.body(), type))
                    close()
                }
            }
        })

        // This runs on completion or when the collector cancels. Cancelling the call stops any
        // request still in flight.
        awaitClose {
            close()
            call.cancel()
        }
    }

    /**
     * doRequest passes null explicitly, so the "{}" body comes from getValue. For example, POST
     * with a null body sends "{}". Method matching is case-sensitive, so "get" falls through to
     * the exception.
     */
    private fun request(link: Link?, value: Any? = "{}"): Call<JsonObject> {
        return when (link?.method) {
            "GET" -> apiClient.get(
                link.href
            )
            "PUT" -> apiClient.put(
                link.href,
                getValue(value)
            )
            "POST" -> apiClient.post(
                link.href,
                getValue(value)
            )
            "PATCH" -> apiClient.patch(
                link.href,
                getValue(value)
            )
            "DELETE" -> apiClient.delete(
                link.href,
                getValue(value)
            )
            else -> throw UnsupportedOperationException()
        }
    }

    private fun getValue(value: Any?) = value ?: "{}"
}
