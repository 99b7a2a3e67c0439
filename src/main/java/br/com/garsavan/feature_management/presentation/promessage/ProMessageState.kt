/*
 * Three independent loading, error and loaded flags, all false by default.
 */
package br.com.garsavan.feature_management.presentation.promessage

import br.com.garsavan.library_login.utils.BaseViewState

data class ProMessageState(val isLoading: Boolean = false, val isError: Boolean = false, val isLoaded: Boolean = false) : BaseViewState
