/*
 * Wraps a force-update JSON string that getForceUpdateContent parses with Gson on each call,
 * giving null when the string is blank.
 */
package br.com.garsavan.client.domain

import com.google.gson.Gson
import java.io.Serializable

class FirebaseForceUpdate(val content: String): Serializable {

    /**
     * Blank JSON means no force update is configured.
     */
    fun getForceUpdateContent(): FirebaseForceUpdateContent? =
        if (content.isBlank()) null else Gson().fromJson(content, FirebaseForceUpdateContent::class.java)

    /**
     * Every field is nullable because Gson leaves keys missing from the JSON as null.
     */
    class FirebaseForceUpdateContent(
            val code: Int?,
            val title: String?,
            val message: String?,
            val storeUrl: String?
    ): Serializable
}
