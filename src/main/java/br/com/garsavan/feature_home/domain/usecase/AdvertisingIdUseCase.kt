/*
 * Asks the repository to fetch the advertising ID and returns nothing to the caller.
 */
package br.com.garsavan.feature_home.domain.usecase

import br.com.garsavan.feature_home.data.HomeRepository

class AdvertisingIdUseCase(private val homeRepository: HomeRepository) {

    suspend fun execute() {
        homeRepository.getAdvertisingId()
    }
}
