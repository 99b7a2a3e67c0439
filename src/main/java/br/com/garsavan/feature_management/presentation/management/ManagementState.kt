/*
 * Holds one immutable snapshot of management view state, with loading, error and logout flags,
 * three request lists and next-request data, as a BaseViewState.
 */
package br.com.garsavan.feature_management.presentation.management

import br.com.garsavan.feature_management.domain.model.LoadNextRequests
import br.com.garsavan.library_login.utils.BaseViewState
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_core.remote.model.Request

/**
 * Every field has a default, so ManagementState() is idle, error-free and list-free, and copy()
 * changes single fields; isLoggedOut, being Boolean?, can be null, true or false.
 */
data class ManagementState (
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorType: ErrorTypeEnum? = null,
    val isLoggedOut: Boolean? = null,
    val singleRequests: ArrayList<Request>? = null,
    val currentMonthRequests: ArrayList<Request>? = null,
    val oldRequests: ArrayList<Request>? = null,
    val nextRequests: LoadNextRequests? = null
): BaseViewState
