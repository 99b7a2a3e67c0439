/*
 * Sends a pro's initial message to the given link through the repository.
 */
package br.com.garsavan.feature_management.domain.usecase

import br.com.garsavan.feature_management.data.ManagementRepository
import br.com.garsavan.feature_management.domain.model.ProMessageRequest
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class ProMessageUseCase(
    private val managementRepository: ManagementRepository,
) {
    /**
     * Void? can hold no value but null, so a collector learns only that an emission came and never
     * reads any content.
     */
    suspend fun execute(link: Link, request: ProMessageRequest): Flow<Void?> =
        managementRepository.sendProInitialMessage(link, request)
}
