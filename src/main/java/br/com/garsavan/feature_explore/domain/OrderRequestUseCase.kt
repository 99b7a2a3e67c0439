/*
 * Routes order submission and cep lookup to ExploreRepository, and each call returns a flow from
 * the repository.
 */
package br.com.garsavan.feature_explore.domain

import br.com.garsavan.feature_explore.data.ExploreRepository
import br.com.garsavan.feature_explore.domain.model.OrderRequest
import br.com.garsavan.feature_explore.domain.model.OrderResponse
import br.com.garsavan.library_commons.utils.FixedEndpoints
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.utils.BrazilianPhoneNumberValidator

import kotlinx.coroutines.flow.Flow

class OrderRequestUseCase(private val exploreRepository: ExploreRepository) {

    suspend fun execute(requestLink: Link?, orderRequest: OrderRequest): Flow<OrderResponse> =
        exploreRepository.sendRequest(requestLink, orderRequest)

    /**
     * The repository gets no raw cep: the URL string comes from
     * BrazilianPhoneNumberValidator.cepUrl, given the fixed CEP endpoint link and the cep exactly
     * as passed.
     */
    suspend fun checkCep(cep: String): Flow<CepResponse?> =
        exploreRepository.checkCep(
            BrazilianPhoneNumberValidator.cepUrl(FixedEndpoints.CEP.link, cep)
        )
}
