/*
 * Home screen data access: cached user info, categories and requests, remote home content, the
 * first-usage flag and advertising id fetching.
 */
package br.com.garsavan.feature_home.data

import br.com.garsavan.feature_home.domain.model.HomeContent
import br.com.garsavan.library_core.remote.model.Categories
import br.com.garsavan.library_core.remote.model.Requests
import br.com.garsavan.library_core.remote.model.UserInfo
import kotlinx.coroutines.flow.Flow

interface HomeRepository {
    /**
     * Returns null when nothing is available.
     */
    fun loadUser(): UserInfo?
    fun categories(): Categories?
    suspend fun home(): Flow<HomeContent>
    fun requests(): Requests?
    fun isFirstUsage(): Boolean
    /**
     * Marks first usage as finished so that later isFirstUsage calls return false.
     */
    fun setFirstUsage()
    suspend fun getAdvertisingId()
}
