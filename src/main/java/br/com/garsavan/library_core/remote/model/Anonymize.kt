/*
 * Holds an optional title and description, both nullable strings.
 */
package br.com.garsavan.library_core.remote.model

data class Anonymize(
        val title: String?,
        val description: String?
)
