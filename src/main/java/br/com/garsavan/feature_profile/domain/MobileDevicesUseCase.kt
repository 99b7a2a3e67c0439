/*
 * Passes a token string straight to the repository's mobile-devices call, suspending until the
 * repository returns.
 */
package br.com.garsavan.feature_profile.domain

import br.com.garsavan.feature_profile.data.ProfileRepository

class MobileDevicesUseCase(private val profileRepository: ProfileRepository) {
    suspend fun execute(token: String) = profileRepository.mobileDevices(token)
}
