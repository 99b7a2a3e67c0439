/*
 * Suspending use case that delegates entry point loading to the navigation repository.
 */
package br.com.garsavan.client.domain

import br.com.garsavan.client.data.NavHostRepository

class EntryPointUseCase(private val navHostRepository: NavHostRepository) {

    suspend fun execute() = navHostRepository.loadEntryPoint()

}
