/*
 * Hands logout to the profile repository and must run in a coroutine, because it suspends.
 */
package br.com.garsavan.feature_profile.domain

import br.com.garsavan.feature_profile.data.ProfileRepository

class LogoutUseCase(private val profileRepository: ProfileRepository) {
    suspend fun execute() = profileRepository.logout()
}
