/*
 * Declares the data the navigation host reads: a session check, Firebase cleanup, and Flow streams
 * of the entry point, requests, categories, unread conversations and user info. The message and
 * user flows may emit null. cleanUserInfo is the only member that does not suspend.
 */
package br.com.garsavan.client.data

import br.com.garsavan.library_core.remote.model.Categories
import br.com.garsavan.library_core.remote.model.Requests
import br.com.garsavan.library_core.remote.model.UnreadConversationResponse
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.domain.model.EntryPoint
import kotlinx.coroutines.flow.Flow

interface NavHostRepository {
    suspend fun hasSession(): Boolean
    suspend fun cleanFirebase()

    suspend fun loadEntryPoint(): Flow<EntryPoint>

    suspend fun loadRequests(): Flow<Requests>

    suspend fun loadCategories(): Flow<Categories>

    suspend fun loadMessage(): Flow<UnreadConversationResponse?>

    suspend fun loadUser(): Flow<UserInfo?>

    fun cleanUserInfo()
}
