/*
 * A plain value for one chat message: sender, text, type, timestamp, read-by ids and an optional
 * attachment.
 */
package br.com.garsavan.library_core.remote.model

data class LastMessage(
    val attachment: Attachment?,
    val createdAt: String,
    val messageId: String,
    val readBy: List<String>,
    val senderId: String,
    val text: String,
    val type: String
)
