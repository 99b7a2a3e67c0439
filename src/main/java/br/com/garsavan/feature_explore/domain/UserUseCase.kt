/*
 * Exposes the user's info as a repository flow, and asks the repository synchronously whether
 * there are requests.
 */
package br.com.garsavan.feature_explore.domain

import br.com.garsavan.feature_explore.data.ExploreRepository
import br.com.garsavan.library_core.remote.model.UserInfo

import kotlinx.coroutines.flow.Flow

class UserUseCase(private val exploreRepository: ExploreRepository) {

    suspend fun execute(): Flow<UserInfo> = exploreRepository.loadUser()

    fun hasRequests() = exploreRepository.hasRequests()
}
