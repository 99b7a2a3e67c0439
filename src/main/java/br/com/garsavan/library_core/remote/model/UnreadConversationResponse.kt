/*
 * Gson-mapped response carrying an unread message count and a user id, both nullable with defaults
 * 0 and empty.
 */
package br.com.garsavan.library_core.remote.model

import br.com.garsavan.library_login.data.remote.hal.BaseModel
import com.google.gson.annotations.SerializedName

data class UnreadConversationResponse(
    @SerializedName("unread_messages") val unreadConversations: Int? = 0,
    @SerializedName("user_id") val userId: String? = ""
): BaseModel<Void>()
