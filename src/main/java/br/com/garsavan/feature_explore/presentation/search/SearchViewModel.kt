/*
 * Drives the search screen: loadData shows the stored recent categories, loadSearchQuery matches
 * suggested words against the fetched category tree, and saveLatestSearch records a picked result.
 * Each of these methods turns its outcome into an Action passed to sendAction, and onReduceState
 * maps that action onto a copy of the current SearchState. Every reduction writes the same six
 * fields, so no value from an earlier action is carried into the next state.
 */
package br.com.garsavan.feature_explore.presentation.search

import androidx.lifecycle.viewModelScope
import br.com.garsavan.feature_explore.domain.CategoriesUseCase
import br.com.garsavan.feature_explore.domain.LatestCategoriesUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_commons.utils.StringUtils
import br.com.garsavan.library_core.remote.model.Root
import kotlinx.coroutines.launch

internal class SearchViewModel(
    private val latestCategoriesUseCase: LatestCategoriesUseCase,
    private val categoriesUseCase: CategoriesUseCase
) : BaseViewModel<SearchState, SearchViewModel.Action>(SearchState()) {

    /**
     * Each branch sets every loading, error and result field explicitly, so at most one of
     * latestCategories and successCategories is non-null afterwards; FailState copies the query
     * text into notFound.
     */
    override fun onReduceState(viewAction: Action): SearchState {
        return when (viewAction) {
            is Action.LatestState -> {
                state.copy(isLoading = false, isError = false, errorMessage = null, latestCategories = viewAction.roots, successCategories = null, notFound = null)
            }
            is Action.EmptyState -> {
                state.copy(isLoading = false, isError = false, errorMessage = null, latestCategories = null, successCategories = null, notFound = "")
            }
            is Action.FailState -> {
                state.copy(isLoading = false, isError = false, errorMessage = null, latestCategories = null, successCategories = null, notFound = viewAction.word)
            }
            is Action.SuccessState -> {
                state.copy(isLoading = false, isError = false, errorMessage = null, latestCategories = null, successCategories = viewAction.roots, notFound = null)
            }
            is Action.Error -> {
                // Error is the only branch that sets isError, and it keeps the message while
                // clearing both result lists.
                state.copy(isLoading = false, isError = true, errorMessage = viewAction.errorMessage, latestCategories = null, successCategories = null, notFound = "")
            }
            Action.Loading -> {
                state.copy(isLoading = true, isError = false, errorMessage = null, latestCategories = null, successCategories = null, notFound = null)
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread; a null from the use case yields EmptyState rather
     * than a LatestState with an empty set.
     */
    internal fun loadData() {
        latestCategoriesUseCase.get()?.let { latests ->
            sendAction(Action.LatestState(latests))
        } ?: sendAction(Action.EmptyState)
    }

    /**
     * Matching uses the suggested words, not searchQuery itself; searchQuery is only echoed back
     * in FailState when the fetch returns null or nothing matches.
     */
    internal fun loadSearchQuery(suggestedWordsList: MutableSet<String>, searchQuery: String) {
        viewModelScope.launch {
            // A null category tree ends the coroutine at once with FailState, skipping the
            // matching loop.
            val categories = categoriesUseCase.execute() ?: return@launch sendAction(Action.FailState(searchQuery))
            val roots = mutableSetOf<Root>()

            // A subcategory matches when any suggested word appears, ignoring accents, in its
            // parent's name, its own name or its description. For example, the word "pint" under a
            // root "Reformas" matches a subcategory "Pintor". Results go into a set, so a
            // subcategory hit by several words is kept once.
            suggestedWordsList.forEach { suggestedWord ->
                categories._embedded.categories!!.forEach { root ->
                    root._embedded.categories!!.forEach { subcategory ->
                        if (StringUtils.containsIgnoreAccents(root.name, suggestedWord) ||
                            StringUtils.containsIgnoreAccents(subcategory.name, suggestedWord) ||
                            StringUtils.containsIgnoreAccents(subcategory.description, suggestedWord)
                        ) {
                            // Writes the parent's name onto the matched subcategory object itself,
                            // so each result carries the root it came from.
                            subcategory.apply { rootName = root.name }
                            roots.add(subcategory)
                        }
                    }
                }
            }
            if (roots.isEmpty()) {
                sendAction(Action.FailState(searchQuery))
            } else {
                sendAction(Action.SuccessState(roots))
            }
        }
    }

    /**
     * Builds the new list with the picked root first, then the stored ones. mutableSetOf keeps
     * insertion order and skips a stored entry equal to the new one, so a repeated pick moves to
     * the front instead of appearing twice.
     */
    fun saveLatestSearch(root: Root) {
        val roots = mutableSetOf<Root>()
        roots.add(root)

        latestCategoriesUseCase.get()?.let { latests ->
            roots.addAll(latests)
            // Returning here skips the set call below, which only runs when nothing was stored
            // yet.
            return latestCategoriesUseCase.set(roots)
        }

        latestCategoriesUseCase.set(roots)
    }


    sealed class Action : BaseAction {
        class Error(val errorMessage: String?) : Action()
        class SuccessState(val roots: MutableSet<Root>) : Action()
        class LatestState(val roots: Set<Root>) : Action()
        object EmptyState : Action()
        class FailState(val word: String) : Action()
        object Loading : Action()
    }
}
