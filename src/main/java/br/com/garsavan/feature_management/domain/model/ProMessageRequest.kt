/*
 * Carries the ids and an initial message for a message request; every id may be null, but the
 * message may not.
 */
package br.com.garsavan.feature_management.domain.model

import java.io.Serializable

data class ProMessageRequest (
    val profileId: Int?,
    val profileUserId: Int?,
    val userId: Int?,
    val requestId: Int?,
    val requestUuid: String?,
    val initialMessage: String
) : Serializable
