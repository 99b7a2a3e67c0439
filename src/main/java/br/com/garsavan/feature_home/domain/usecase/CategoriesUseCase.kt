/*
 * Passes the repository's categories lookup through unchanged, so a null from the repository
 * reaches the caller.
 */
package br.com.garsavan.feature_home.domain.usecase

import br.com.garsavan.feature_home.data.HomeRepository
import br.com.garsavan.library_core.remote.model.Categories

class CategoriesUseCase(private val homeRepository: HomeRepository) {

    fun execute(): Categories? = homeRepository.categories()
}
