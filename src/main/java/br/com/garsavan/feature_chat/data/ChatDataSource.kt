/*
 * Contract for loading a user's chats from a link, delivered as a flow of ChatResponse.
 */
package br.com.garsavan.feature_chat.data

import br.com.garsavan.library_core.remote.model.ChatResponse
import br.com.garsavan.library_login.data.remote.hal.Link
import kotlinx.coroutines.flow.Flow

interface ChatDataSource {

    suspend fun getUserChats(userId: String, chatLink: Link): Flow<ChatResponse>
}
