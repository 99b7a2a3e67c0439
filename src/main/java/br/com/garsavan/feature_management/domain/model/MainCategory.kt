/*
 * Serializable wrapper that holds a single ProRoot as its root.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class MainCategory(val root: ProRoot) : Serializable
