/*
 * Serializable flag copied from a profile's documentationApproved during instant-contact mapping.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class VerifiedNinjaCertificate(val approved: Boolean) : Serializable
