/*
 * Reads the chat link and user id from shared preferences and returns the data source's flow for
 * them.
 */
package br.com.garsavan.feature_chat.data

import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.ChatResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChatRepositoryImpl(
    private val dataSource: ChatDataSource,
    private val sharedPrefController: SharedPrefController
): ChatRepository {

    override suspend fun getUserChats(): Flow<ChatResponse> {
        val link = sharedPrefController.getEntryPoint()?.chatLink
        // If no user info is stored, this becomes the string "null", not a Kotlin null.
        val userId = sharedPrefController.getUserInfo()?.id.toString()

        return link?.let {
            dataSource.getUserChats(userId = userId, chatLink = link)
        } ?: flow {
            throw IllegalStateException("link cannot be null")
        }
    }
}
