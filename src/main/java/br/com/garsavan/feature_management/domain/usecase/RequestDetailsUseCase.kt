/*
 * Fetches a request's details from the given link through the repository, returning a flow whose
 * elements may be null.
 */
package br.com.garsavan.feature_management.domain.usecase

import br.com.garsavan.feature_management.data.ManagementRepository
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class RequestDetailsUseCase(
    private val managementRepository: ManagementRepository
) {
    suspend fun execute(requestLink: Link): Flow<RequestDetailsResponse?> = managementRepository.requestDetails(requestLink)
}
