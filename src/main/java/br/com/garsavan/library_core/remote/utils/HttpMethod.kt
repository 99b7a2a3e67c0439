/*
 * Holds an HTTP method name in upper case, with five verb constants and a source-only annotation
 * that lets lint restrict String parameters to those verbs.
 */
package br.com.garsavan.library_core.remote.utils

import androidx.annotation.StringDef
import java.util.Locale

class HttpMethod(method: String) {
    /**
     * Any string is accepted: "patch" becomes "PATCH", and a verb outside the five constants is
     * kept as given.
     */
    val name: String = method.toUpperCase(Locale.getDefault())

    @StringDef(HttpMethod.GET, HttpMethod.POST, HttpMethod.PUT, HttpMethod.DELETE, HttpMethod.PATCH)
    @Retention(AnnotationRetention.SOURCE)
    annotation class GNHttpMethod

    companion object {
        const val GET = "GET"
        const val POST = "POST"
        const val PUT = "PUT"
        const val DELETE = "DELETE"
        const val PATCH = "PATCH"
    }
}
