/*
 * Implements the explore repository by sending local reads and writes to SharedPrefController and
 * remote calls to RemoteWrapper.doRequest, whose Flow results go straight back to the caller. Two
 * flows have side effects in onEach: loadUser stores the fetched user info, and sendRequest stores
 * any session embedded in the order response. These writes happen only when the caller collects
 * the flow. getUserPhone and hasRequests read the stored user info, so they give null or false
 * until user info has been stored, for example by loadUser. The device and user links come from
 * the current LoginWrapper session.
 */
package br.com.garsavan.feature_explore.data

import br.com.garsavan.feature_explore.domain.CepResponse
import br.com.garsavan.feature_explore.domain.model.LoginParams
import br.com.garsavan.feature_explore.domain.model.MobileDevices
import br.com.garsavan.feature_explore.domain.model.OrderRequest
import br.com.garsavan.feature_explore.domain.model.OrderResponse
import br.com.garsavan.feature_explore.domain.model.RelatedCategory
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.Categories
import br.com.garsavan.library_core.remote.model.Category
import br.com.garsavan.library_core.remote.model.Form
import br.com.garsavan.library_core.remote.model.Root
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_core.remote.service.RemoteWrapper
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class ExploreRepositoryImpl(
    private val remoteWrapper: RemoteWrapper,
    private val sharedPrefController: SharedPrefController,
    private val loginWrapper: LoginWrapper
) : ExploreRepository {

    override fun latestCategories(): Set<Root>? {
        return sharedPrefController.getLatestCategories()
    }

    override fun setLatestCategories(set: Set<Root>) {
        sharedPrefController.setLatestCategories(set)
    }

    override fun categories(): Categories? {
        return sharedPrefController.getCategories()
    }

    override suspend fun form(formLink: Link?): Flow<Form> =
        remoteWrapper.doRequest(formLink, Form::class.java)

    override suspend fun loadCachedCategoryTree(cachedCategoryLink: Link?): Flow<Category> =
        remoteWrapper.doRequest(cachedCategoryLink, Category::class.java)

    override fun loadLoginParams(): LoginParams? {
        val entryPoint = sharedPrefController.getEntryPoint()
        val firebaseToken = sharedPrefController.getFirebaseToken()
        // Both stored values must be present. If either the entry point or the Firebase token is
        // null, the result is null rather than partial params.
        return entryPoint?.let {
            firebaseToken?.let { token ->
                LoginParams(it, token)
            }
        }
    }

    override suspend fun mobileDevices(token: String): Flow<Void?> {
        // The link is built from the session's devices link even when there is no session. It is
        // then switched to POST so that the MobileDevices body carrying the token is sent.
        val deviceLink = Link(loginWrapper.getSession()?.devicesLink)
        deviceLink.method = "POST"
        return remoteWrapper.doRequest(deviceLink, MobileDevices(token), Void::class.java)
    }

    override suspend fun loadUser() =
        remoteWrapper.doRequest(Link(loginWrapper.getSession()?.userLink), UserInfo::class.java)
            .onEach {
                sharedPrefController.setUserInfo(it)
            }

    override suspend fun sendRequest(
        requestLink: Link?,
        orderRequest: OrderRequest
    ): Flow<OrderResponse> =
        remoteWrapper.doRequest(requestLink, orderRequest, OrderResponse::class.java)
            .onEach {
                // Only responses that embed a session update the login session; other responses
                // pass through unchanged.
                it?._embedded?.session?.let { session -> loginWrapper.insertSession(session) }
            }

    override suspend fun relatedCategories(relatedLink: Link?): Flow<RelatedCategory> =
        relatedLink?.let {
            remoteWrapper.doRequest(relatedLink, RelatedCategory::class.java)
        } ?: let {
            remoteWrapper.doRequest(
                sharedPrefController.getEntryPoint()?.relatedCategoriesLink,
                RelatedCategory::class.java
            )
        }

    override fun getUserPhone() =
        sharedPrefController.getUserInfo()?.firstUserPhone

    override suspend fun checkCep(cepUrl: Link?): Flow<CepResponse?> =
        remoteWrapper.doRequest(cepUrl, CepResponse::class.java)

    override fun hasRequests(): Boolean {
        // Comparing with true turns a missing user, missing embedded data or missing request list
        // into false.
        return sharedPrefController.getUserInfo()?._embedded?.requests?.isNotEmpty() == true
    }
}
