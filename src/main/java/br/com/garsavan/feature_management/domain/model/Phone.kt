/*
 * Serializable pair of non-null strings, a phone number and a whatsapp value.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class Phone(
    val number: String,
    val whatsapp: String
) :
    Serializable
