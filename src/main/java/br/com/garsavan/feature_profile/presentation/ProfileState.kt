/*
 * Immutable profile screen state. It starts as loading, without error, with nullable fields null
 * until known. The Boolean in userInfo travels with the UserInfo it is paired with.
 */
package br.com.garsavan.feature_profile.presentation

import br.com.garsavan.feature_profile.domain.model.LoginParams
import br.com.garsavan.library_login.utils.BaseViewState
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_core.remote.model.UserInfo

data class ProfileState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val hasSession: Boolean? = null,
    val loginParams: LoginParams? = null,
    val userInfo: Pair<UserInfo, Boolean>? = null,
    val logout: Boolean? = null,
    val errorType: ErrorTypeEnum? = null,
    val tokenSent: Boolean? = null,
    val isAnonymize: Boolean = false
) : BaseViewState
