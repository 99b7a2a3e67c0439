/*
 * Declares the data operations the explore feature relies on. Plain functions return locally held
 * values that may be null. Suspend functions return a Flow for a request addressed by a Link, and
 * callers collect that flow to get the remote result.
 */
package br.com.garsavan.feature_explore.data

import br.com.garsavan.feature_explore.domain.CepResponse
import br.com.garsavan.feature_explore.domain.model.LoginParams
import br.com.garsavan.feature_explore.domain.model.OrderRequest
import br.com.garsavan.feature_explore.domain.model.OrderResponse
import br.com.garsavan.feature_explore.domain.model.RelatedCategory
import br.com.garsavan.library_core.remote.model.Categories
import br.com.garsavan.library_core.remote.model.Category
import br.com.garsavan.library_core.remote.model.Form
import br.com.garsavan.library_core.remote.model.Root
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.data.remote.hal.Link
import kotlinx.coroutines.flow.Flow

interface ExploreRepository {
    /**
     * Nullable, so callers must handle the case where no latest categories are available.
     */
    fun latestCategories(): Set<Root>?
    fun setLatestCategories(set: Set<Root>)
    fun categories(): Categories?
    suspend fun form(formLink: Link?): Flow<Form>
    suspend fun loadCachedCategoryTree(cachedCategoryLink: Link?): Flow<Category>
    fun loadLoginParams(): LoginParams?
    suspend fun mobileDevices(token: String): Flow<Void?>
    suspend fun loadUser(): Flow<UserInfo>
    suspend fun sendRequest(requestLink: Link?, orderRequest: OrderRequest): Flow<OrderResponse>
    suspend fun relatedCategories(relatedLink: Link?): Flow<RelatedCategory>
    fun getUserPhone(): String?
    suspend fun checkCep(cepUrl: Link?): Flow<CepResponse?>

    /**
     * True only when the stored user info lists at least one request. It is false when there is no
     * user info or no requests.
     */
    fun hasRequests(): Boolean
}
