/*
 * Immutable search screen state: loading and error flags, the recent and matching Root sets, and
 * optional not-found text.
 */
package br.com.garsavan.feature_explore.presentation.search

import br.com.garsavan.library_login.utils.BaseViewState
import br.com.garsavan.library_core.remote.model.Root

internal data class SearchState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    val latestCategories: Set<Root>? = null,
    val successCategories: Set<Root>? = null,
    val notFound: String? = null
) : BaseViewState
