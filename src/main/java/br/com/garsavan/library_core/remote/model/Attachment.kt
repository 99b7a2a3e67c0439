/*
 * Describes an attachment by its dimensions, size as a Long, and URL.
 */
package br.com.garsavan.library_core.remote.model

data class Attachment(
    val dimensions: Dimension,
    val size: Long,
    val url: String
)
