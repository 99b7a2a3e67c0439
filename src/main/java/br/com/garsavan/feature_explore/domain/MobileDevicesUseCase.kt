/*
 * Sends a device token through ExploreRepository and returns its flow, whose nullable Void carries
 * no payload.
 */
package br.com.garsavan.feature_explore.domain

import br.com.garsavan.feature_explore.data.ExploreRepository

import kotlinx.coroutines.flow.Flow

class MobileDevicesUseCase(private val exploreRepository: ExploreRepository) {

    suspend fun execute(token: String): Flow<Void?> =
        exploreRepository.mobileDevices(token)
}
