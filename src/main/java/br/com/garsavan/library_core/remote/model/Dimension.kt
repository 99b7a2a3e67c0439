/*
 * Pairs a height with a width, both stored as Long.
 */
package br.com.garsavan.library_core.remote.model

data class Dimension(
    val height: Long,
    val width: Long
)
