/*
 * Adds query parameters to HAL links without changing the original link.
 */
package br.com.garsavan.library_login.data.remote.hal

import android.net.Uri

/**
 * Returns a new Link with the parameter appended and URI-encoded, so an existing parameter with
 * the same key stays alongside the new one.
 */
fun Link.addQueryParam(key: String, param: String): Link {
    return Link(Uri.parse(url.toString()).buildUpon().appendQueryParameter(key, param).build().toString())
}
