/*
 * Suspending use case delegating message loading to the navigation repository.
 */
package br.com.garsavan.client.domain

import br.com.garsavan.client.data.NavHostRepository

class MessageUseCase (private val navHostRepository: NavHostRepository) {

    suspend fun execute() = navHostRepository.loadMessage()

}
