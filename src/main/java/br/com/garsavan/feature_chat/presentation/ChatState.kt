package br.com.garsavan.feature_chat.presentation

import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_core.remote.model.ChatResponse
import br.com.garsavan.library_login.utils.BaseViewState

/**
 * The chat list screen's state: loading, an error and its type, or the chats loaded.
 */
data class ChatState(
    val isLoading: Boolean = false,
    val error: Boolean = false,
    val errorMessage: ErrorTypeEnum? = null,
    val chatsResponse: ChatResponse? = null
) : BaseViewState
