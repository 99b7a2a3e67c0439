/*
 * Passes an optional link unchanged to the profile repository's anonymize call, suspending until
 * it returns.
 */
package br.com.garsavan.feature_profile.domain

import br.com.garsavan.feature_profile.data.ProfileRepository
import br.com.garsavan.library_login.data.remote.hal.Link

class AnonymizeUseCase(private val profileRepository: ProfileRepository) {
    suspend fun execute(link: Link?) = profileRepository.anonymize(link)
}
