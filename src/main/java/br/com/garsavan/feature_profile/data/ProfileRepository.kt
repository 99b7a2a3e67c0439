/*
 * Declares the profile feature's data operations: session checks, logout, stored login parameters,
 * loading the user, device token registration and the anonymize request. Most of them suspend or
 * return flows.
 */
package br.com.garsavan.feature_profile.data

import br.com.garsavan.feature_profile.domain.model.LoginParams
import br.com.garsavan.library_core.remote.model.Anonymize
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.data.remote.hal.Link
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    suspend fun mobileDevices(token: String): Flow<Void>
    fun loadLoginParams(): LoginParams?
    suspend fun loadUser(): Flow<UserInfo>
    suspend fun hasSession(): Boolean
    suspend fun logout(): Boolean
    suspend fun anonymize(link: Link?): Flow<Anonymize>
}
