/*
 * Serializable wrapper around a nullable set of strings for seen pros.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class HasSeenPro(val proSet: Set<String>?):Serializable
