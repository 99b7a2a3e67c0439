/*
 * Implements the navigation host's repository by fetching the entry point, user, categories,
 * requests and unread conversations through RemoteWrapper and caching most results in
 * SharedPrefController. Each load returns a Flow that stores values only as they are emitted
 * during collection. Later loads build their links from earlier cached values, so loadEntryPoint
 * and loadUser must be collected before the loads that depend on them. cleanFirebase and
 * cleanUserInfo clear identity state held on the device.
 */
package br.com.garsavan.client.data

import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.Categories
import br.com.garsavan.library_core.remote.model.Requests
import br.com.garsavan.library_core.remote.model.UnreadConversationResponse
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_core.remote.service.RemoteWrapper
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.domain.model.EntryPoint
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class NavHostRepositoryImpl(
    private val remoteWrapper: RemoteWrapper,
    private val sharedPrefController: SharedPrefController,
    private val loginWrapper: LoginWrapper
) : NavHostRepository {

    /**
     * Caches the parsed API root so that loadCategories and loadMessage can read their links from
     * it.
     */
    override suspend fun loadEntryPoint(): Flow<EntryPoint> =
        remoteWrapper.doRequest(
            Link("https://api-mobile.example/api/"),
            EntryPoint::class.java
        ).onEach { entryPoint ->
            sharedPrefController.setEntryPoint(entryPoint)
        }

    override suspend fun cleanFirebase() {
        // Runs on the IO dispatcher. It clears the Crashlytics user id, deletes the installation
        // and messaging token, and clears the stored token before requesting a new token.
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().setUserId("")
            FirebaseInstallations.getInstance().delete()
            FirebaseMessaging.getInstance().deleteToken()
            sharedPrefController.setFirebaseToken(null)
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
            }
        }
    }

    override suspend fun hasSession(): Boolean =
        loginWrapper.hasSession()

    /**
     * The user link comes from the login session, so Link receives null when no session exists.
     */
    override suspend fun loadUser(): Flow<UserInfo> =
        remoteWrapper.doRequest(
            Link(loginWrapper.getSession()?.userLink),
            UserInfo::class.java
        ).onEach { userInfo ->
            sharedPrefController.setUserInfo(userInfo)
        }

    override suspend fun loadCategories(): Flow<Categories> =
        remoteWrapper.doRequest(
            sharedPrefController.getEntryPoint()?.categoriesLink,
            Categories::class.java
        ).onEach { categories ->
            sharedPrefController.setCategories(categories)
        }

    /**
     * Uses the link from the user info that loadUser cached. It is null if no user info is stored.
     */
    override suspend fun loadRequests(): Flow<Requests> =
        remoteWrapper.doRequest(
            sharedPrefController.getUserInfo()?.requestLink(),
            Requests::class.java
        ).onEach { requests ->
            sharedPrefController.setRequests(requests)
        }

    /**
     * Unlike the other loads, this one does not cache its result.
     */
    override suspend fun loadMessage(): Flow<UnreadConversationResponse> =
        remoteWrapper.doRequest(
            Link(sharedPrefController.getEntryPoint()?.unReadConversationLink?.url.toString()),
            UnreadConversationResponse::class.java
        ).onEach { entity -> }

    /**
     * After this call, loadRequests has no cached user to build its link from.
     */
    override fun cleanUserInfo(){
        sharedPrefController.setUserInfo(null)
    }
}
