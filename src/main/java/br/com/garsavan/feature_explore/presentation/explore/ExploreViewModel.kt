/*
 * Loads explore categories with their related items and exposes the outcome as ExploreState.
 * loadData checks connectivity first, then in viewModelScope sends Loading, fetches categories
 * once and collects the related-items flow, sending a success or error Action. onReduceState maps
 * each Action to a copy of the current state, setting every field so loading, error and success
 * never overlap.
 */
package br.com.garsavan.feature_explore.presentation.explore

import android.content.Context

import androidx.lifecycle.viewModelScope

import br.com.garsavan.feature_explore.domain.CategoriesUseCase
import br.com.garsavan.feature_explore.domain.RelatedCategoriesUseCase
import br.com.garsavan.feature_explore.domain.model.Related
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_commons.utils.NetworkUtils
import br.com.garsavan.library_core.remote.model.Root

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal class ExploreViewModel(
    private val categoriesUseCase: CategoriesUseCase,
    private val relatedCategoriesUseCase: RelatedCategoriesUseCase,
    private val context: Context
) : BaseViewModel<ExploreState, ExploreViewModel.Action>(ExploreState()) {

  sealed class Action : BaseAction {
    class Error(val errorType: ErrorTypeEnum) : Action()
    class SuccessState(
        val roots: ArrayList<Root>?,
        val relatedList: List<Related>?
    ) : Action()

    object Loading : Action()
  };

  override fun onReduceState(viewAction: Action) = when (viewAction) {
    is Action.Error -> state.copy(
        isLoading = false, isError = true, errorType = viewAction.errorType, successCategories = null
    )
    is Action.SuccessState -> state.copy(
        isLoading = false, isError = false, errorType = null,
        successCategories = Pair(viewAction.roots, viewAction.relatedList)
    )
    Action.Loading -> state.copy(
        isLoading = true, isError = false, errorType = null, successCategories = null
    )
  }

  internal fun loadData() {
    if (NetworkUtils.hasNetwork(context)) {
      viewModelScope.launch {
        sendAction(Action.Loading)
        // Categories are fetched once before collection, so every related emission reuses this
        // same result.
        val categories = categoriesUseCase.execute()
        // Any upstream failure in the related flow becomes DEFAULT_ERROR, while null categories or
        // a missing embedded list still yield SuccessState with null roots.
        relatedCategoriesUseCase.execute()
            .catch { sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR)) }
            .collect { sendAction(Action.SuccessState(categories?._embedded?.categories, it.related)) }
      }
    } else {
      // The offline path reports NO_INTERNET_CONNECTION at once, with no Loading state before it.
      sendAction(Action.Error(ErrorTypeEnum.NO_INTERNET_CONNECTION))
    }
  }
}
