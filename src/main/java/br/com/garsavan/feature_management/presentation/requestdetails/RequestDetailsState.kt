/*
 * Immutable screen state pairing loading and error flags with several separate optional
 * RequestDetailsResponse slots, each null until set.
 */
package br.com.garsavan.feature_management.presentation.requestdetails

import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.library_login.utils.BaseViewState

/**
 * Defaults describe the starting state: loading, no error, no message and no responses; as a data
 * class, updates come from copy().
 */
data class RequestDetailsState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    val response: RequestDetailsResponse? = null,
    val blockedResponse: RequestDetailsResponse? = null,
    val distributionResponse: RequestDetailsResponse? = null,
    val finalizedResponse: RequestDetailsResponse? = null,
    val emptyStatusResponse: RequestDetailsResponse? = null,
    val passivefinalizedResponse: RequestDetailsResponse? = null,
    val instantContactResponse: RequestDetailsResponse? = null
) : BaseViewState
