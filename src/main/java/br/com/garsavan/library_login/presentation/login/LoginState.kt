/*
 * Holds the login screen's loading, error and result values in one immutable value; every field
 * defaults to false or null, so LoginState() carries no loading, error or result.
 */
package br.com.garsavan.library_login.presentation.login

import br.com.garsavan.library_login.domain.model.PinResponse
import br.com.garsavan.library_login.utils.BaseViewState

data class LoginState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val checkPhoneSuccess: String? = null,
    val loginSuccess: PinResponse? = null,
    val errorMessage: String? = null,
    val openSignUpFlow: Boolean = false
) : BaseViewState
