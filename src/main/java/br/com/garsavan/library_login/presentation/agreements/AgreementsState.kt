/*
 * Immutable snapshot of the agreements screen state, holding loading and error flags, optional
 * error text, a sign-up session result and a phone error flag.
 */
package br.com.garsavan.library_login.presentation.agreements

import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.utils.BaseViewState

data class AgreementsState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    val signUpSuccess: SessionResponse? = null,
    val phoneError: Boolean? = null
) : BaseViewState
