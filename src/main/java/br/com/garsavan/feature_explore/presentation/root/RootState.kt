/*
 * Immutable state for the root category screen: loading and error flags, an optional error
 * message, and the groups and root chosen for display.
 */
package br.com.garsavan.feature_explore.presentation.root

import br.com.garsavan.library_login.utils.BaseViewState
import br.com.garsavan.library_core.remote.model.Group
import br.com.garsavan.library_core.remote.model.Root

internal data class RootState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    val categories: List<Group>? = null,
    val rootCategory: Root? = null
) : BaseViewState
