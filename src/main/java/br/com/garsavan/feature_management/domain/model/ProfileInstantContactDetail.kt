/*
 * Models one profile offered for instant contact: its id, approval flag, optional phones, user
 * name and avatar, rating figures, a details link, contact status, trigger state with a time, and
 * optional price, tag and partner flag. Every nested type is also Serializable, so the whole
 * object can travel as one value.
 */
package br.com.garsavan.feature_management.domain.model

import br.com.garsavan.library_login.data.remote.hal.Link
import java.io.Serializable

/**
 * Only phones has a default, so direct construction must pass every other argument, including the
 * nullable ones.
 */
data class ProfileInstantContactDetail(
    val id: Int,
    val documentationApproved: Boolean,
    val phones: ArrayList<Phone>? = null,
    val user: User,
    val rating: Rating,
    val _links: AppCliDetailsLink,
    val status: ProfileInstantContactStatus,
    val trigger: Trigger,
    val price: String?,
    val tag: String?,
    val partnerProfile: Boolean?
) : Serializable {
    data class User(
        val name: String?,
        val avatar: Avatar
    ) : Serializable {
        data class Avatar(
            val url: String?
        ) : Serializable
    }

    data class AppCliDetailsLink(
        val appCliDetails: Link
    ) : Serializable

    data class Rating(
        val average: Int,
        val count: Int,
        val weightedAverage: Int
    ) : Serializable

    data class Trigger(
        val status: TriggerStatus,
        val time: Int
    ) : Serializable

    /**
     * Constants are lowercase, so name-based enum parsing matches only identical lowercase
     * strings.
     */
    enum class TriggerStatus {
        online, offline, recently
    }
}
