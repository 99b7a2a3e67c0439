/*
 * Suspending use case that delegates request loading to the navigation repository.
 */
package br.com.garsavan.client.domain

import br.com.garsavan.client.data.NavHostRepository

class RequestsUseCase (private val navHostRepository: NavHostRepository) {

    suspend fun execute() = navHostRepository.loadRequests()

}
