/*
 * Thin domain wrapper over ExploreRepository for categories: execute returns the repository's
 * categories synchronously and may yield null, while loadCachedCategoryTree forwards a nullable
 * link and returns the repository's flow.
 */
package br.com.garsavan.feature_explore.domain

import br.com.garsavan.feature_explore.data.ExploreRepository
import br.com.garsavan.library_core.remote.model.Categories
import br.com.garsavan.library_core.remote.model.Category
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class CategoriesUseCase(private val exploreRepository: ExploreRepository) {

    fun execute(): Categories? {
        return exploreRepository.categories()
    }

    suspend fun loadCachedCategoryTree(cachedCategoryLink: Link?): Flow<Category> =
        exploreRepository.loadCachedCategoryTree(cachedCategoryLink)
}
