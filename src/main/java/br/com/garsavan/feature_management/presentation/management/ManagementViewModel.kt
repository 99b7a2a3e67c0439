/*
 * Loads the signed-in user's requests and turns them into view states through actions that
 * onReduceState maps onto ManagementState. loadData checks the network and the session, then
 * loadRequests fetches the first page. If the response carries a "next" link, a NextRequests
 * action hands the list and link to the view, which calls loadNextRequestsList to append each
 * further page to that same list. Once no "next" link remains, createRequestsLists splits the
 * accumulated requests by current month and emits the final state.
 */
package br.com.garsavan.feature_management.presentation.management

import android.content.Context

import androidx.lifecycle.viewModelScope

import br.com.garsavan.feature_management.domain.model.LoadNextRequests
import br.com.garsavan.feature_management.domain.usecase.HasSeenProUseCase
import br.com.garsavan.feature_management.domain.usecase.RequestsUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_commons.utils.NetworkUtils
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.domain.usecase.AuthUseCase

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ManagementViewModel(
    private val authUseCase: AuthUseCase,
    private val requestsUseCase: RequestsUseCase,
    private val hasSeenProUseCase: HasSeenProUseCase,
    private val context: Context
) : BaseViewModel<ManagementState, ManagementViewModel.Action>(ManagementState()) {

    // Every action rebuilds the whole state; fields not set by the action are cleared.
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Error -> state.copy(false, true, viewAction.errorType, null, null, null, null, null)
        is Action.LoggedOut -> state.copy(false, false, null, true, null, null, null, null)
        is Action.EmptyRequests -> state.copy(false, false, null, false, null, null, null, null)
        is Action.FullRequests -> state.copy(
            false,
            false,
            null,
            null,
            null,
            viewAction.currentMonthRequests,
            viewAction.oldRequests,
            null
        )
        is Action.SingleRequests -> state.copy(false, false, null, null, viewAction.requests, null, null, null)
        is Action.Loading -> state.copy(true, false, null, null, null, null, null, null)
        is Action.NextRequests -> state.copy(true, false, null, null, null, null, null, viewAction.loadNextRequest)
    }

    /**
     * The network check runs before any coroutine starts, so when offline no Loading state is
     * emitted, only the error.
     */
    internal fun loadData() {
        if (NetworkUtils.hasNetwork(context)) {
            viewModelScope.launch {
                sendAction(Action.Loading)
                // Loading is emitted before the session check, so both LoggedOut and a requests
                // result always follow a Loading state.
                if (authUseCase.hasSession()) {
                    loadRequests()
                } else {
                    sendAction(Action.LoggedOut)
                }
            }
        } else
            sendAction(Action.Error(ErrorTypeEnum.NO_INTERNET_CONNECTION))
    }

    /**
     * A null response maps to DEFAULT_ERROR, and a null or empty embedded list maps to
     * EmptyRequests. Otherwise a "next" link defers splitting until every page has been appended,
     * and a missing link splits this single page right away.
     */
    internal fun loadRequests() {
        requestsUseCase.requests()?.let {
            val requestsList = it._embedded.requests
            if (requestsList.isNullOrEmpty()) {
                sendAction(Action.EmptyRequests)
            } else {
                val nextLink = it._links["next"]
                nextLink?.let { link ->
                    sendAction(Action.NextRequests(LoadNextRequests(requestsList, link)))
                } ?: createRequestsLists(requestsList = requestsList)
            }
        } ?: sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
    }

    /**
     * The three flags are mutually exclusive, and else is reached only when both halves are empty.
     * For example, three current-month requests and zero old ones give SingleRequests with three
     * items. SingleRequests does not say which half it holds.
     */
    internal fun createRequestsLists(requestsList: ArrayList<Request>) {
        val (currentMonthRequests, oldRequests) = createRequestsListByCurrentMonth(requestsList)
        val hasBoth = currentMonthRequests.size > 0 && oldRequests.size > 0
        val hasCurrentMonthOnly = currentMonthRequests.size > 0 && oldRequests.size == 0
        val hasOlderOnly = currentMonthRequests.size == 0 && oldRequests.size > 0

        when {
            hasBoth -> sendAction(Action.FullRequests(currentMonthRequests, oldRequests))
            hasCurrentMonthOnly -> sendAction(Action.SingleRequests(currentMonthRequests))
            hasOlderOnly -> sendAction(Action.SingleRequests(oldRequests))
            else -> sendAction(Action.EmptyRequests)
        }
    }

    /**
     * The given list is mutated in place, so the caller's list grows with each page. Any flow
     * failure becomes DEFAULT_ERROR.
     */
    internal fun loadNextRequestsList(nextLink: Link, requestsList: ArrayList<Request>) {
        viewModelScope.launch {
            requestsUseCase.nextRequest(nextLink)
                .catch { sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR)) }.collect {
                    // A null page or a null embedded list appends nothing. With no "next" link
                    // left, what has been accumulated so far is split as the final result.
                    it?._embedded?.requests?.let { nextRequests -> requestsList.addAll(nextRequests) }
                    it?._links?.get("next")?.let { nextHalLink ->
                        sendAction(Action.NextRequests(LoadNextRequests(requestsList, nextHalLink)))
                    } ?: createRequestsLists(requestsList)
                }
        }
    }

    internal fun hasSeenProSet(): Set<String> = hasSeenProUseCase.get()
    internal fun setHasSeenProSet(set: Set<String>) = hasSeenProUseCase.set(set)

    /**
     * Each request goes into exactly one of the two lists, keeping its original order. For
     * example, [current, old, current] becomes ([current, current], [old]).
     */
    private fun createRequestsListByCurrentMonth(requestsList: ArrayList<Request>): Pair<ArrayList<Request>, ArrayList<Request>> {
        val currentMonthRequests = arrayListOf<Request>()
        val oldRequests = arrayListOf<Request>()
        requestsList.forEach {
            if (it.isCurrentMonth()) {
                currentMonthRequests.add(it)
            } else {
                oldRequests.add(it)
            }
        }
        return Pair(currentMonthRequests, oldRequests)
    }
    sealed class Action : BaseAction {
        class Error(val errorType: ErrorTypeEnum) : Action()
        class FullRequests(val currentMonthRequests: ArrayList<Request>, val oldRequests: ArrayList<Request>) : Action()
        class SingleRequests(val requests: ArrayList<Request>) : Action()
        /**
         * NextRequests reduces with the same first flag as Loading, so the screen stays in its
         * loading state while pages remain.
         */
        class NextRequests(val loadNextRequest: LoadNextRequests?) : Action()
        object EmptyRequests : Action()
        object LoggedOut : Action()
        object Loading : Action()
    }
}
