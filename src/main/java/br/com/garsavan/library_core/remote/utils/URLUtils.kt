/*
 * Builds a URL from an optional base and a spec, turning the checked malformed-URL exception into
 * an unchecked one.
 */
package br.com.garsavan.library_core.remote.utils

import java.net.MalformedURLException
import java.net.URL

class URLUtils {
    companion object {
        @JvmStatic
        fun newURL(context: URL?, spec: String): URL {
            try {
                return URL(context, spec)
            } catch (e: MalformedURLException) {
                // The message contains both the base and the spec; a null base prints as "null".
                throw RuntimeException("$context, $spec", e)
            }
        }
    }
}
