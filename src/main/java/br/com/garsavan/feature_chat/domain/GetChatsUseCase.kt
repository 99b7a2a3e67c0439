/*
 * Domain entry for loading chats; it forwards to ChatRepository, which picks the link and user,
 * and returns that flow.
 */
package br.com.garsavan.feature_chat.domain

import br.com.garsavan.feature_chat.data.ChatRepository
import br.com.garsavan.library_core.remote.model.ChatResponse
import kotlinx.coroutines.flow.Flow

class GetChatsUseCase(
    private val chatRepository: ChatRepository
) {

    suspend fun execute(): Flow<ChatResponse> {
        return chatRepository.getUserChats()
    }
}
