/*
 * Holds an immutable snapshot of the pre-form screen, which PreFormViewModel's reducer rebuilds
 * for each action.
 */
package br.com.garsavan.feature_explore.presentation.preform

import br.com.garsavan.library_login.utils.BaseViewState
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_core.remote.model.Category
import br.com.garsavan.library_login.data.remote.hal.Link

data class PreFormState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorType: ErrorTypeEnum? = null,
    val successCategory: Category? = null,
    val formLink: Link? = null
) : BaseViewState
