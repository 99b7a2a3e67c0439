/*
 * Exposes named links and embedded flags from an entry-point response built on BaseModel. Most
 * link properties pass a fixed key to getLink. The nullable link properties read _links directly
 * and set the link's method to POST before returning it. Embedded holds the ab_tests and user_info
 * maps, which the two flag getters read.
 */
package br.com.garsavan.library_login.domain.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import br.com.garsavan.library_login.data.remote.hal.Link
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EntryPoint : BaseModel<EntryPoint.Embedded>() {

    val chatLink: Link
        get() = getLink("chat_conversations")

    val unReadConversationLink: Link
        get() = getLink("unread_conversations")

    /**
     * The safe cast means a missing embedded block, a missing key or a non-Boolean value all give
     * false.
     */
    val isReactNativeEnabled: Boolean
        get() = _embedded?.abTests?.get("react_native_enabled") as? Boolean ?: false

    val linkToSmsLogin: Link?
        get() {
            // The lookup is nullable, so when no entry comes back, null is returned and no method
            // is set.
            val link = _links["link_to_sms_login"]
            link?.method = "POST"
            return link
        }

    val sessionsLink: Link?
        get() {
            val link = _links["sessions"]
            link?.method = "POST"
            return link
        }

    class Embedded : Serializable {
        @SerializedName("ab_tests")
        var abTests: Map<String, Any>? = null

        @SerializedName("user_info")
        var userInfo: Map<String, Any>? = null
    }

    val categoriesLink: Link
        get() = getLink("categories")

    val homeLink: Link
        get() = getLink("cli_home")

    val relatedCategoriesLink: Link
        get() = getLink("categories_recommended")

    val userEmailExistsLink: Link?
        get() {
            val link = _links["user_email_exists"]
            link?.method = "POST"
            return link
        }

    val signUpLink: Link
        get() = getLink("cli_signup")

    val userPhoneOccurrences: Link
        get() = getLink("user_phone_occurrences")

    /**
     * Null when the embedded block, the user_info map or the chat_enabled key is absent.
     */
    val chatEnabled: Boolean?
        get() = _embedded
                ?.userInfo
                ?.get("chat_enabled") as Boolean?
}
