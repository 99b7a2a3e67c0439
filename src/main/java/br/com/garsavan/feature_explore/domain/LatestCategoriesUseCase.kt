/*
 * Reads and replaces the repository's set of Root entries; get may return null, and set passes the
 * whole set through unchanged.
 */
package br.com.garsavan.feature_explore.domain

import br.com.garsavan.feature_explore.data.ExploreRepository
import br.com.garsavan.library_core.remote.model.Root

class LatestCategoriesUseCase(private val exploreRepository: ExploreRepository) {

    fun get(): Set<Root>? = exploreRepository.latestCategories()

    fun set(set: Set<Root>) = exploreRepository.setLatestCategories(set)
}
