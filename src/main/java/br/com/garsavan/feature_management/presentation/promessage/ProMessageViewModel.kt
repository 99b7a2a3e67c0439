/*
 * Drives the pro message screen. sendMessage builds a ProMessageRequest and runs it through the
 * use case's flow, reporting Loading and then Success or Error. onReduceState turns each action
 * into a copy of the state with at most one of isLoading, isLoaded and isError set. init clears
 * all three flags by sending Initial.
 */
package br.com.garsavan.feature_management.presentation.promessage

import androidx.lifecycle.viewModelScope
import br.com.garsavan.feature_management.domain.model.ProMessageRequest
import br.com.garsavan.feature_management.domain.usecase.ProMessageUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_login.data.remote.hal.Link
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ProMessageViewModel(private val proMessageUseCase: ProMessageUseCase) :
    BaseViewModel<ProMessageState, ProMessageViewModel.Action>(ProMessageState()) {

    /**
     * Only the three flags change; any other state fields are carried over unchanged by copy.
     */
    override fun onReduceState(viewAction: ProMessageViewModel.Action): ProMessageState {
        return when (viewAction) {
            is Action.Loading -> state.copy(isLoading = true, isLoaded = false, isError = false)
            is Action.Success -> state.copy(isLoading = false, isLoaded = true, isError = false)
            is Action.Error -> state.copy(isLoading = false, isLoaded = false, isError = true)
            is Action.Initial -> state.copy(isLoading = false, isLoaded = false, isError = false)
        }
    }

    fun sendMessage(
        link: Link?,
        id: Int?,
        profileId: Int?,
        cliId: Int?,
        requestId: Int?,
        requestUuid: String?,
        text: String
    ) {
        viewModelScope.launch {
            // A null link skips the whole call, so not even Loading is sent.
            link?.let { link ->
                sendAction(Action.Loading)
                // The arguments shift fields: id fills profileId, profileId fills profileUserId
                // and cliId fills userId.
                proMessageUseCase.execute(
                    link = link,
                    request = ProMessageRequest(
                        profileId = id,
                        profileUserId = profileId,
                        userId = cliId,
                        requestId = requestId,
                        requestUuid = requestUuid,
                        initialMessage = text),
                ).catch {
                    // A throwable without a message is reported as an empty string.
                    sendAction(Action.Error(it.message ?: ""))
                }.collect {
                    // Runs once per emitted item; a flow that completes without emitting leaves
                    // the state at Loading.
                    sendAction(Action.Success)
                }
            }
        }
    }

    fun init() {
        sendAction(Action.Initial)
    }

    sealed class Action : BaseAction {
        object Initial : Action()
        object Loading : Action()
        object Success : Action()
        class Error(val message: String) : Action()
    }
}
