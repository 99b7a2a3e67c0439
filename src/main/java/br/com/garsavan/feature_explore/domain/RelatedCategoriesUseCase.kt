/*
 * Loads related categories by forwarding a link to ExploreRepository; the link defaults to null,
 * so calling execute() with no argument passes null through.
 */
package br.com.garsavan.feature_explore.domain

import br.com.garsavan.feature_explore.data.ExploreRepository
import br.com.garsavan.feature_explore.domain.model.RelatedCategory
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class RelatedCategoriesUseCase(private val exploreRepository: ExploreRepository) {

    suspend fun execute(
        relatedLink: Link? = null
    ): Flow<RelatedCategory> {
        return exploreRepository.relatedCategories(relatedLink)
    }
}
