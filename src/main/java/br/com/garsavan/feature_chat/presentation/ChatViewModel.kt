/*
 * Loads the chat list and exposes loading, error and result through ChatState, and forwards chat
 * screen events to the tracker. getChats first marks the state as loading, then collects the use
 * case's flow in viewModelScope. Each emitted response becomes a Success action, and any upstream
 * failure becomes one generic Error action. onReduceState maps each Action to a copy of the
 * current state.
 */
package br.com.garsavan.feature_chat.presentation

import androidx.lifecycle.viewModelScope
import br.com.garsavan.feature_chat.domain.GetChatsUseCase
import br.com.garsavan.feature_chat.tracking.ChatEventManager
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_core.remote.model.ChatResponse
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ChatViewModel(
    private val getChatsUseCase: GetChatsUseCase,
    private val track: ChatEventManager
) : BaseViewModel<ChatState, ChatViewModel.Action>(ChatState()) {

    sealed class Action: BaseAction {
        object Loading: Action()
        class Error(val errorMessage: ErrorTypeEnum): Action()
        class Success(val response: ChatResponse): Action()
    }

    /**
     * Loading and Error both clear chatsResponse, so a failed reload never shows old chats.
     * Success leaves errorMessage as it was, and the cleared error flag is what marks the failure
     * as gone.
     */
    override fun onReduceState(viewAction: Action): ChatState = when (viewAction) {
        is Action.Loading -> state.copy(isLoading = true, error = false, chatsResponse = null)
        is Action.Error -> state.copy(isLoading = false, error = true, errorMessage = viewAction.errorMessage, chatsResponse = null)
        is Action.Success -> state.copy(isLoading = false, error = false, chatsResponse = viewAction.response)
    }

    fun getChats() {
        sendAction(Action.Loading)
        viewModelScope.launch {
            getChatsUseCase.execute()
                .catch {
                    sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
                }
                .collect { response ->
                    sendAction(Action.Success(response))
                }
        }
    }

    fun sendShowChatScreen() {
        track.sendShowChatScreen()
    }

    fun sendClickChat(userId: String?, profileId: String, requestId: Int?){
        try{
            // A null requestId becomes the string "null" here, because the tracker contract takes
            // a non-null String.
            track.sendClickChat(userId, profileId, requestId.toString())
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
}
