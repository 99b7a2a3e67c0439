/*
 * Fetches the category tree through CategoriesUseCase, picks out one root and its groups by id,
 * and reports the outcome as an Action. onReduceState turns each Action into a copy of the current
 * RootState, so fields an Action does not set keep their previous values.
 */
package br.com.garsavan.feature_explore.presentation.root

import br.com.garsavan.feature_explore.domain.CategoriesUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_core.remote.model.Group
import br.com.garsavan.library_core.remote.model.Root

internal class RootViewModel(
    private val categoriesUseCase: CategoriesUseCase
) : BaseViewModel<RootState, RootViewModel.Action>(RootState()) {

    internal sealed class Action : BaseAction {
        internal class Error(val errorMessage: String?) : Action()
        internal object Loading : Action()
        internal class ServicesState(val rootCategory: Root, val categories: List<Group>) : Action()
    }

    /**
     * On Error, categories and rootCategory are left untouched, so data from an earlier success
     * stays in the state alongside isError.
     */
    override fun onReduceState(viewAction: Action): RootState {
        return when (viewAction) {
            is Action.Error -> {
                state.copy(
                    isLoading = false,
                    isError = true,
                    errorMessage = viewAction.errorMessage
                )
            }
            is Action.Loading -> state.copy(isLoading = true, isError = false, errorMessage = null)
            is Action.ServicesState -> {
                state.copy(
                    isLoading = false,
                    isError = false,
                    errorMessage = null,
                    categories = viewAction.categories,
                    rootCategory = viewAction.rootCategory
                )
            }
        }
    }

    /**
     * Uses the result of execute() directly; a null response, missing groups or no matching root
     * each send Error(null) and return early.
     */
    internal fun loadData(rootId: String) {
        val categories = categoriesUseCase.execute() ?: run {
            sendAction(Action.Error(null))
            return
        }

        val groups = categories._embedded.categoryGroups ?: run {
            sendAction(Action.Error(null))
            return
        }

        // Ids are compared as strings, so rootId "5" matches a categoryRootId whose toString() is
        // "5"; no match gives an empty list, not an error.
        val filteredGroups = groups.filter { it.categoryRootId.toString() == rootId }

        val filteredRoot = categories._embedded.categories?.filter { it.id.toString() == rootId }

        // Only the first root with that id is used; a null categories list or no match ends in
        // Error.
        val root = filteredRoot?.firstOrNull() ?: run {
            sendAction(Action.Error(null))
            return
        }

        sendAction(Action.ServicesState(root!!, filteredGroups))

    }
}
