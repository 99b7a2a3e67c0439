/*
 * Contract that returns the current user's chats as a flow, with no arguments.
 */
package br.com.garsavan.feature_chat.data

import br.com.garsavan.library_core.remote.model.ChatResponse
import kotlinx.coroutines.flow.Flow

interface ChatRepository {

    suspend fun getUserChats(): Flow<ChatResponse>
}
