/*
 * Implements ProfileRepository with three sources: values stored through SharedPrefController,
 * HTTP calls through RemoteWrapper, and session state from LoginWrapper. Remote calls take their
 * URL from the current session's links or from a link the caller passes, and they return flows.
 * loadUser also writes each received user back to preferences, so that write happens only when the
 * flow is collected.
 */
package br.com.garsavan.feature_profile.data

import br.com.garsavan.feature_profile.domain.model.AnonymizeDetail
import br.com.garsavan.feature_profile.domain.model.LoginParams
import br.com.garsavan.feature_profile.domain.model.MobileDevices
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.Anonymize
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_core.remote.service.RemoteWrapper
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class ProfileRepositoryImpl(
    val sharedPrefController: SharedPrefController,
    private val remoteWrapper: RemoteWrapper,
    private val loginWrapper: LoginWrapper
) : ProfileRepository {

    companion object {
        const val DELETE = "excluir"
        const val METHOD_POST = "POST"
    }

    /**
     * Sends a POST with body AnonymizeDetail(DELETE), keeping only the given link's href. A null
     * link gives a Link whose href is null.
     */
    override suspend fun anonymize(link: Link?): Flow<Anonymize> =
        remoteWrapper.doRequest(
            link = Link(
                null,
                link?.href,
                METHOD_POST
            ),
            body = AnonymizeDetail(DELETE),
            type = Anonymize::class.java
        ).onEach {
        }

    override suspend fun logout(): Boolean = loginWrapper.logout()

    override suspend fun hasSession() = loginWrapper.hasSession()

    override fun loadLoginParams(): LoginParams? {
        val entryPoint = sharedPrefController.getEntryPoint()
        val firebaseToken = sharedPrefController.getFirebaseToken()
        // Returns null unless both values are stored; for example, a stored entry point with no
        // token still gives null.
        return if (entryPoint == null || firebaseToken == null) null else LoginParams(
            entryPoint,
            firebaseToken)
    }

    override suspend fun loadUser(): Flow<UserInfo> =
        remoteWrapper.doRequest(
            Link(loginWrapper.getSession()?.userLink),
            UserInfo::class.java
        ).onEach { user ->
            sharedPrefController.setUserInfo(user)
        }

    /**
     * POSTs MobileDevices(token) to the session's devices link, with the response typed as Void,
     * so no response value is expected.
     */
    override suspend fun mobileDevices(token: String): Flow<Void> =
        remoteWrapper.doRequest(
            Link(loginWrapper.getSession()?.devicesLink).apply { method = METHOD_POST },
            MobileDevices(token),
            Void::class.java
        )
}
