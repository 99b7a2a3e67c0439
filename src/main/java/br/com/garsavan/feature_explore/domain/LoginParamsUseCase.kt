/*
 * Fetches login parameters from ExploreRepository in one synchronous call; a null result goes
 * straight back to the caller.
 */
package br.com.garsavan.feature_explore.domain

import br.com.garsavan.feature_explore.data.ExploreRepository
import br.com.garsavan.feature_explore.domain.model.LoginParams

class LoginParamsUseCase(private val exploreRepository: ExploreRepository) {

    fun execute(): LoginParams? {
        return exploreRepository.loadLoginParams()
    }
}
