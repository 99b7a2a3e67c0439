/*
 * Returns the repository's login parameters directly; unlike the other use cases here, it does not
 * suspend.
 */
package br.com.garsavan.feature_profile.domain

import br.com.garsavan.feature_profile.data.ProfileRepository

class LoginParamsUseCase(private val profileRepository: ProfileRepository) {
    fun execute() = profileRepository.loadLoginParams()
}
