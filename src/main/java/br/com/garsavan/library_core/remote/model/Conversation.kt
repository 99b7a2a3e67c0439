/*
 * Describes one chat conversation. Only chatUrl and createdAt are non-null, and every other
 * property may come in as null.
 */
package br.com.garsavan.library_core.remote.model

data class Conversation(
    val chatUrl: String,
    val createdAt: String,
    val customTags: CustomTags?,
    val isUnread: Boolean?,
    val lastMessage: LastMessage?,
    val participants: List<Participant>?,
    val photoUrl: String?,
    val requestUrl: String?,
    val requestId: Int?,
    val subTitle: String?,
    val title: String?,
    val unreadMessageCount: Int?
)
