/*
 * Wraps the list of certification badges in one Serializable object.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class ProCertificationBadgeResponse(
    val certifications: List<ProCertificationBadge>
): Serializable
