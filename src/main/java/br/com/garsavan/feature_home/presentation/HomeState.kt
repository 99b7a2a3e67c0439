/*
 * Holds the home screen's view state; a new instance starts out loading, with no error and no home
 * data yet.
 */
package br.com.garsavan.feature_home.presentation

import br.com.garsavan.feature_home.domain.model.HomeData
import br.com.garsavan.library_login.utils.BaseViewState
import br.com.garsavan.library_commons.utils.ErrorTypeEnum

data class HomeState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val errorType: ErrorTypeEnum? = null,
    val homeData: HomeData? = null
) : BaseViewState
