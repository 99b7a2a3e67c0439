/*
 * Exposes the repository's home content as a Flow; since execute suspends, it must be called from
 * a coroutine before collecting.
 */
package br.com.garsavan.feature_home.domain.usecase

import br.com.garsavan.feature_home.data.HomeRepository
import br.com.garsavan.feature_home.domain.model.HomeContent
import kotlinx.coroutines.flow.Flow

class HomeUseCase(private val homeRepository: HomeRepository) {

    suspend fun execute(): Flow<HomeContent> {
        return homeRepository.home()
    }
}
