/*
 * Immutable UI state for the explore screen, rebuilt by the view model on each action.
 */
package br.com.garsavan.feature_explore.presentation.explore

import br.com.garsavan.feature_explore.domain.model.Related
import br.com.garsavan.library_login.utils.BaseViewState
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_core.remote.model.Root

/**
 * successCategories pairs roots with related items, and either side or the whole pair may be null.
 */
data class ExploreState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorType: ErrorTypeEnum? = null,
    val successCategories: Pair<ArrayList<Root>?, List<Related>?>? = null
) : BaseViewState
