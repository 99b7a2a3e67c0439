/*
 * Serves chats remotely by handing the link and the ChatResponse class to RemoteWrapper, whose
 * flow of typed results it returns as is.
 */
package br.com.garsavan.feature_chat.data

import br.com.garsavan.library_core.remote.model.ChatResponse
import br.com.garsavan.library_core.remote.service.RemoteWrapper
import br.com.garsavan.library_login.data.remote.hal.Link
import kotlinx.coroutines.flow.Flow

class RemoteChatDataSourceImpl(
    private val remoteWrapper: RemoteWrapper
): ChatDataSource {

    override suspend fun getUserChats(userId: String, chatLink: Link): Flow<ChatResponse> {
        return remoteWrapper.doRequest(chatLink, ChatResponse::class.java)
    }
}
