/*
 * Holds one immutable snapshot of the step-by-step screen's state. Every field has a default: not
 * loading, no error and null results. Being a data class, an updated state can be derived with
 * copy().
 */
package br.com.garsavan.feature_explore.presentation.stepbystep

import br.com.garsavan.feature_explore.domain.CepResponse
import br.com.garsavan.feature_explore.domain.model.LoginParams
import br.com.garsavan.feature_explore.domain.model.RequestSuccessResponse
import br.com.garsavan.library_login.utils.BaseViewState
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_core.remote.model.Form
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.data.remote.hal.Link
import kotlin.Pair
import kotlin.Triple

/**
 * requestSuccessInstantContact holds a Link, a String and an Int, the same types, in the same
 * order, as the proLink, requestUuid and requestId taken by the success-screen action.
 */
data class StepByStepState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorType: ErrorTypeEnum? = null,
    val form: Triple<Form, String?, Boolean>? = null,
    val loginParams: LoginParams? = null,
    val userInfo: UserInfo? = null,
    val requestSuccessResponse: RequestSuccessResponse? = null,
    val requestSuccessInstantContact: Triple<Link, String, Int>? = null,
    val cepResult: Pair<CepResponse?, String>? = null
) : BaseViewState
