/*
 * Suspending use case that forwards category loading to the navigation repository.
 */
package br.com.garsavan.client.domain

import br.com.garsavan.client.data.NavHostRepository

class CategoriesUseCase (private val navHostRepository: NavHostRepository) {

    suspend fun execute() = navHostRepository.loadCategories()

}
