/*
 * Gives access to request lists: requests reads the current Requests from the repository
 * synchronously, and nextRequest fetches more from a next link as a flow.
 */
package br.com.garsavan.feature_management.domain.usecase

import br.com.garsavan.feature_management.data.ManagementRepository
import br.com.garsavan.library_core.remote.model.Requests
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class RequestsUseCase(
    private val managementRepository: ManagementRepository,
) {
    fun requests(): Requests? {
        return managementRepository.requests()
    }

    suspend fun nextRequest(nextLink: Link): Flow<Requests?> = managementRepository.nextRequests(nextLink)
}
