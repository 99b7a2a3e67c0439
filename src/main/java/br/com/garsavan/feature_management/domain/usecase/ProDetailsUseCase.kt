/*
 * Fetches a pro's details from the given link through the repository, returning a flow that may
 * emit null, which collectors must handle.
 */
package br.com.garsavan.feature_management.domain.usecase

import br.com.garsavan.feature_management.data.ManagementRepository
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class ProDetailsUseCase(
    private val managementRepository: ManagementRepository,
) {
    suspend fun execute(proDetailsLink: Link): Flow<ProDetailsResponse?> = managementRepository.proDetails(proDetailsLink)
}
