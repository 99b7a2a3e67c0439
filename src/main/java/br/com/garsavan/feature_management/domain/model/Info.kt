package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

/**
 * One answer of a request: value is a String, or a list when the answer has several parts.
 */
data class Info(
    val label: String,
    val value: Any?
) : Serializable
