/*
 * Submits a pro details checkout, sending the link and request body to the repository unchanged
 * and returning the flow for the caller to collect.
 */
package br.com.garsavan.feature_management.domain.usecase

import br.com.garsavan.feature_management.data.ManagementRepository
import br.com.garsavan.feature_management.domain.model.ProDetailsCheckoutRequest
import br.com.garsavan.feature_management.domain.model.ProDetailsCheckoutResponse
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class ProDetailsCheckoutUseCase(
    private val managementRepository: ManagementRepository,
) {
    /**
     * The body is not checked here, and a null element from the flow reaches the collector as is.
     */
    suspend fun execute(checkoutLink: Link, body: ProDetailsCheckoutRequest): Flow<ProDetailsCheckoutResponse?> =
        managementRepository.proDetailsCheckout(checkoutLink, body)
}
