/*
 * Holds the state of the PIN screen as one immutable value that implements BaseViewState, with
 * loading and error flags, an error message, and the PIN, session and resend results.
 */
package br.com.garsavan.library_login.presentation.pin

import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.domain.model.UserToken
import br.com.garsavan.library_login.utils.BaseViewState

/**
 * Every field has a default, so PinState() means idle with no results, and copy can change single
 * fields.
 */
data class PinState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    val pinSuccess: UserToken? = null,
    val sessionSuccess: SessionResponse? = null,
    val resendSuccess: Boolean = false,
    val pinCode: String? = null
) : BaseViewState
