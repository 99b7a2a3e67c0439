/*
 * Retrofit contract with one method per HTTP verb, each taking the full URL at call time and
 * returning the raw JSON object, so any HAL link can be followed.
 */
package br.com.garsavan.library_core.remote.service

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface APIClient {

    @GET
    fun get(@Url url: String): Call<JsonObject>

    @PUT
    fun put(@Url url: String, @Body requestBody: Any): Call<JsonObject>

    @POST
    fun post(@Url url: String, @Body requestBody: Any): Call<JsonObject>

    @PATCH
    fun patch(@Url url: String, @Body requestBody: Any): Call<JsonObject>

    @HTTP(method = "DELETE", hasBody = true)
    fun delete(@Url url: String, @Body requestBody: Any): Call<JsonObject>
}
