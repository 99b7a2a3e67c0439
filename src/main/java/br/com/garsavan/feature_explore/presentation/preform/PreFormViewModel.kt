/*
 * Drives the pre-form category browser by loading a category tree through the use case and
 * reducing each outcome into a PreFormState. It also keeps a back stack of chosen categories:
 * setCurrentCategory pushes onto it, getCategoriesPath renders it, and reloadPreviousCategory pops
 * from it. loadCachedCategoryTreeData checks the network first. It then sends Loading, followed by
 * an error, a category that has children, or the form link of a leaf.
 */
package br.com.garsavan.feature_explore.presentation.preform

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.garsavan.feature_explore.domain.CategoriesUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_commons.utils.NetworkUtils
import br.com.garsavan.library_core.remote.model.Category
import br.com.garsavan.library_login.data.remote.hal.Link
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PreFormViewModel(
    private val categoriesUseCase: CategoriesUseCase,
    private val context: Context
) :
    BaseViewModel<PreFormState, PreFormViewModel.Action>(
        PreFormState(),
        shouldBeSingle = true
    ) {

    val currentCachedCategory = MutableLiveData<Category>()
    private val categoriesBackStack = MutableLiveData<ArrayList<Category>>(ArrayList())

    fun getCurrentCategory(): MutableLiveData<Category> = currentCachedCategory

    /**
     * A null category clears the current value but leaves the back stack unchanged.
     */
    fun setCurrentCategory(category: Category?) {
        currentCachedCategory.value = category
        category?.let {
            categoriesBackStack.value?.add(it)
        }
    }

    fun clearCategoriesBackStack() {
        categoriesBackStack.value?.clear()
    }

    /**
     * Names are joined in push order, so pushing Root and then Cars gives "Root / Cars". A null
     * name adds an empty segment.
     */
    fun getCategoriesPath() =
        categoriesBackStack.value?.joinToString(" / ") { branch -> branch.name ?: "" } ?: ""

    /**
     * Going back needs at least two entries, because the category now shown is itself the last
     * entry on the stack.
     */
    fun canBackToPreviousCategory() = categoriesBackStack.value?.size ?: 0 > 1

    fun reloadPreviousCategory() {
        // remove deletes the first entry equal to the current category. Only when that succeeds
        // does the new last entry become current, so a stack [A, B] with current B ends as stack
        // [A] with current A.
        if (categoriesBackStack.value?.remove(currentCachedCategory.value) == true) {
            categoriesBackStack.value?.lastOrNull()?.let { category ->
                currentCachedCategory.value = category
            }
        }
    }

    /**
     * Every branch sets all five fields, so nothing from the previous state carries over.
     * OpenFinalForm keeps isLoading true.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Error -> state.copy(isLoading = false, isError = true, errorType = viewAction.errorType, successCategory = null, formLink = null)
        is Action.SuccessState -> state.copy(isLoading = false, isError = false, errorType = null, successCategory = viewAction.category, formLink = null)
        is Action.Loading -> state.copy(isLoading = true, isError = false, errorType = null, successCategory = null, formLink = null)
        is Action.OpenFinalForm -> state.copy(isLoading = true, isError = false, errorType = null, successCategory = null, formLink = viewAction.formLink)
    }

    internal fun loadCachedCategoryTreeData(cachedCategoryLink: Link) {
        if (NetworkUtils.hasNetwork(context)) {
            viewModelScope.launch {
                sendAction(Action.Loading)

                categoriesUseCase.loadCachedCategoryTree(cachedCategoryLink)
                    .catch { sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR)) }
                    .collect { category ->
                        // A leaf category leads straight to its final form
                        if (category.hasChildren()) {
                            sendAction(Action.SuccessState(category))
                        } else {
                            // A leaf is made current without being pushed onto the back stack.
                            currentCachedCategory.value = category
                            sendAction(Action.OpenFinalForm(category.getLink("form")))
                        }
                    }
            }
        } else {
            sendAction(Action.Error(ErrorTypeEnum.NO_INTERNET_CONNECTION))
        }
    }

    sealed class Action : BaseAction {
        class Error(val errorType: ErrorTypeEnum) : Action()
        class SuccessState(val category: Category) : Action()
        class OpenFinalForm(val formLink: Link?) : Action()
        object Loading : Action()
    }
}
