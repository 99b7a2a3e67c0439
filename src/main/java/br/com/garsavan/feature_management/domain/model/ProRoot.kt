/*
 * Holds an id, a name and two occupation strings as one serializable value.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class ProRoot (
    val id: Int,
    val name: String,
    val sem_occupation: String,
    val sem_occupation_singular: String
) : Serializable
