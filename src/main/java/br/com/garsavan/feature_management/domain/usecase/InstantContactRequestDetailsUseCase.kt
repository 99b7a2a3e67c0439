/*
 * Fetches the details of an instant contact request by passing the given link to the repository
 * and returning its flow unchanged.
 */
package br.com.garsavan.feature_management.domain.usecase

import br.com.garsavan.feature_management.data.ManagementRepository
import br.com.garsavan.feature_management.domain.model.RequestInstantContactDetailsResponse
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class InstantContactRequestDetailsUseCase(
    private val managementRepository: ManagementRepository
) {
    /**
     * The flow's elements are nullable, so collectors must handle a null response.
     */
    suspend fun execute(requestLink: Link): Flow<RequestInstantContactDetailsResponse?> = managementRepository.requestInstantContactDetails(requestLink)
}
