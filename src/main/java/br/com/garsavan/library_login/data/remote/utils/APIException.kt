/*
 * Wraps a failed call's response, body text and cause, all nullable.
 */
package br.com.garsavan.library_login.data.remote.utils

import okhttp3.Response

class APIException(
    val response: Response?,
    cause: Exception?,
    val responseString: String?
) : Exception(cause)
