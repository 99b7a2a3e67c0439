/*
 * Implements the public login API by delegating to two use cases. The start methods validate their
 * parameters, store the Firebase token, then launch the matching login activity. The session
 * methods forward to AuthUseCase, and insertSession adds a guard so an existing session is never
 * replaced.
 */
package br.com.garsavan.library_login.publicinterface.wrapper

import android.content.Context
import br.com.garsavan.library_login.data.local.room.Session
import br.com.garsavan.library_login.domain.model.EntryPoint
import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.domain.usecase.AuthUseCase
import br.com.garsavan.library_login.domain.usecase.FirebaseTokenUseCase
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.library_login.presentation.navhost.LoginProActivity

class LoginWrapperImpl(
    private val firebaseTokenUseCase: FirebaseTokenUseCase,
    private val authUseCase: AuthUseCase
) : LoginWrapper {

    override fun startLoginCliFlow(context: Context, entryPoint: EntryPoint, firebaseToken: String) {

        // The token is stored before the activity starts; if a require check throws, the token is
        // not saved and no activity is launched.
        checkParams(context, entryPoint, firebaseToken) {
            firebaseTokenUseCase.setFirebaseToken(firebaseToken)
        }

        val intent = LoginCliActivity.newIntent(context, entryPoint)
        context.startActivity(intent)
    }

    override fun startLoginProFlow(context: Context, entryPoint: EntryPoint, firebaseToken: String) {

        checkParams(context, entryPoint, firebaseToken) {
            firebaseTokenUseCase.setFirebaseToken(firebaseToken)
        }

        val intent = LoginProActivity.newIntent(context, entryPoint)
        context.startActivity(intent)
    }

    override suspend fun logout(): Boolean {
        return authUseCase.logout()
    }

    override suspend fun hasSession(): Boolean {
        return authUseCase.hasSession()
    }

    override suspend fun getAuthToken(): String {
        // A null token from the use case becomes an empty string, so callers must test for
        // emptiness rather than null.
        return authUseCase.getAuthToken().orEmpty()
    }

    override suspend fun getSession(): Session? {
        return authUseCase.getSession()
    }

    override suspend fun insertSession(session: SessionResponse) {
        // An existing session wins: when one is already stored, the incoming response is dropped
        // without any error.
        if(!hasSession()) {
            val credentials = arrayOf(session.authToken, session.userId)
            // If either authToken or userId is null, nothing is stored; for example, authToken
            // "abc" with userId null leaves the store untouched. Because all entries passed the
            // check, filterNotNull keeps both in order, so the destructuring yields exactly
            // authToken and then userId.
            if(credentials.all { it != null }) {
                val (authToken, userId) = credentials.filterNotNull()

                val authentication = Session(
                    authToken = authToken,
                    userId = userId,
                    userLink = session.userLink.href,
                    devicesLink = session.mobileDevicesLink.href
                )

                authUseCase.insertSession(authentication)
            }

        }
    }

    private fun checkParams(
        context: Context?,
        entryPoint: EntryPoint?,
        firebaseToken: String?,
        checked: () -> Unit
    ) {
        // Each require throws IllegalArgumentException with its message, and the checked block
        // runs only after all three pass.
        require(context != null) { "`context` cannot be null" }
        require(entryPoint != null) { "`entryPoint` cannot be null" }
        require(firebaseToken != null) { "`firebaseToken` cannot be null" }
        checked()
    }

}
