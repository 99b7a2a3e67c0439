/*
 * Loads the user through the profile repository inside a coroutine and returns its result
 * unchanged.
 */
package br.com.garsavan.feature_profile.domain

import br.com.garsavan.feature_profile.data.ProfileRepository

class UserUseCase(private val profileRepository: ProfileRepository) {
    suspend fun execute() = profileRepository.loadUser()
}
