/*
 * Immutable view state for the mail screen. The reducer sets mailSuccess to true on navigation and
 * to null otherwise.
 */
package br.com.garsavan.library_login.presentation.mail

import br.com.garsavan.library_login.utils.BaseViewState

internal data class MailState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    val mailSuccess: Boolean? = null,
) : BaseViewState
