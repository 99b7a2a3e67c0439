/*
 * Holds a single non-null slug for a conversation's custom tags.
 */
package br.com.garsavan.library_core.remote.model

data class CustomTags(
    val slug: String
)
