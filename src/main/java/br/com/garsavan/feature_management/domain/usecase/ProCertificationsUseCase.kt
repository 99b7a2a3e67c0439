/*
 * Loads a pro's certification badges by handing the given link to the repository and returning its
 * flow of possibly null responses as it is.
 */
package br.com.garsavan.feature_management.domain.usecase

import br.com.garsavan.feature_management.data.ManagementRepository
import br.com.garsavan.feature_management.domain.model.ProCertificationBadgeResponse
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class ProCertificationsUseCase(
    private val managementRepository: ManagementRepository,
) {
    suspend fun execute(proCertLink: Link): Flow<ProCertificationBadgeResponse?> = managementRepository.proCertifications(proCertLink)
}
