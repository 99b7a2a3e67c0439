/*
 * Turns the results of the profile use cases (login parameters, user info, device token
 * registration, anonymization, session check and logout) into Action values passed to sendAction,
 * and onReduceState copies the current ProfileState into the next one. Each reducer branch sets
 * hasSession, loginParams, userInfo, logout and tokenSent to null, except the field its own action
 * carries, so each of these holds a value only in the state built from that action. errorType and
 * isAnonymize are set only by their own actions and are otherwise carried over by copy.
 */
package br.com.garsavan.feature_profile.presentation

import android.content.Context
import androidx.lifecycle.viewModelScope
import br.com.garsavan.feature_profile.domain.AnonymizeUseCase
import br.com.garsavan.feature_profile.domain.LoginParamsUseCase
import br.com.garsavan.feature_profile.domain.LogoutUseCase
import br.com.garsavan.feature_profile.domain.MobileDevicesUseCase
import br.com.garsavan.feature_profile.domain.UserUseCase
import br.com.garsavan.feature_profile.domain.model.LoginParams
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_commons.utils.NetworkUtils
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.domain.usecase.AuthUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

/**
 * The context is used only for the network check in hasSession.
 */
class ProfileViewModel(
    private val loginParamsUseCase: LoginParamsUseCase,
    private val mobileDevicesUseCase: MobileDevicesUseCase,
    private val userUseCase: UserUseCase,
    private val authUseCase: AuthUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val anonymizeUseCase: AnonymizeUseCase,
    private val context: Context
) : BaseViewModel<ProfileState, ProfileViewModel.Action>(
    ProfileState(),
    shouldBeSingle = true
) {
    /**
     * This runs on the calling thread with no coroutine, and a null result from the use case
     * becomes DEFAULT_ERROR.
     */
    internal fun loadLoginParams() {
        loginParamsUseCase.execute()?.let { loginParams ->
            sendAction(Action.LoginParamsSuccess(loginParams))
        } ?: sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
    }

    /**
     * goToHome is not used here; it travels inside UserSuccess and ends up as the second half of
     * the userInfo pair in the state.
     */
    internal fun loadUser(goToHome: Boolean) {
        viewModelScope.launch {
            userUseCase.execute()
                .catch {
                    // Any upstream failure of the user flow becomes DEFAULT_ERROR, so the screen
                    // cannot tell this apart from a missing-login-params error.
                    sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
                }
                .collect { userInfo ->
                    sendAction(Action.UserSuccess(userInfo, goToHome))
                }
        }
    }

    /**
     * Every outcome of this call ends in TokenSent(true), so the state never shows a false
     * tokenSent.
     */
    internal fun sendMobileDevices(token: String) {
        viewModelScope.launch {
            mobileDevicesUseCase.execute(token)
                .catch {
                    // A failed registration is treated as sent as well
                    sendAction(Action.TokenSent(true))
                }
                .collect {
                    sendAction(Action.TokenSent(true))
                }
        }
    }

    /**
     * link is passed on unchanged, null included, so the use case decides what a null link means.
     */
    internal fun sendAnonymize(link: Link?) {
        viewModelScope.launch {
            anonymizeUseCase.execute(link)
                .catch {
                    // On failure no logout happens, and the reducer still sets hasSession to
                    // false.
                    sendAction(Action.Anonymize(false))
                }
                .collect {
                    // logout() sends Loading at once and only launches the logout work, so the
                    // order seen is Loading, then Anonymize(true), then Logout once logoutUseCase
                    // returns.
                    logout()
                    sendAction(Action.Anonymize(true))
                }
        }
    }

    /**
     * With no network, authUseCase is never called and NO_INTERNET_CONNECTION is reported straight
     * away.
     */
    internal fun hasSession() {
        if (NetworkUtils.hasNetwork(context)) {
            viewModelScope.launch {
                val hasSession = authUseCase.hasSession()
                sendAction(Action.HasSession(hasSession))
            }
        } else {
            sendAction(Action.Error(ErrorTypeEnum.NO_INTERNET_CONNECTION))
        }
    }

    /**
     * Loading is sent before the coroutine starts, so the screen shows loading for the whole time
     * the logout runs.
     */
    internal fun logout() {
        sendAction(Action.Loading)
        viewModelScope.launch {
            val logout = logoutUseCase.execute()
            sendAction(Action.Logout(logout))
        }
    }

    /**
     * The when has no else branch, so it must stay exhaustive over Action. LoginParamsSuccess,
     * HasSession and Loading leave isLoading true, which means the next step is still expected to
     * finish and clear it.
     */
    override fun onReduceState(viewAction: Action): ProfileState = when (viewAction) {
        is Action.UserSuccess -> state.copy(
            isLoading = false,
            isError = false,
            hasSession = null,
            loginParams = null,
            userInfo = Pair(viewAction.userInfo, viewAction.goToHome),
            logout = null,
            tokenSent = null
        )
        is Action.LoginParamsSuccess -> state.copy(
            isLoading = true,
            isError = false,
            hasSession = null,
            loginParams = viewAction.loginParams,
            userInfo = null,
            logout = null,
            tokenSent = null
        )
        is Action.Error -> state.copy(
            isLoading = false,
            isError = true,
            hasSession = null,
            loginParams = null,
            userInfo = null,
            logout = null,
            errorType = viewAction.errorType,
            tokenSent = null
        )
        is Action.HasSession -> state.copy(
            isLoading = true,
            isError = false,
            hasSession = viewAction.hasSession,
            loginParams = null,
            userInfo = null,
            logout = null,
            tokenSent = null
        )
        is Action.Logout -> state.copy(
            isLoading = false,
            isError = false,
            hasSession = null,
            loginParams = null,
            userInfo = null,
            logout = viewAction.logout,
            tokenSent = null
        )
        is Action.Loading -> state.copy(
            isLoading = true,
            isError = false,
            hasSession = null,
            loginParams = null,
            userInfo = null,
            logout = null,
            tokenSent = null
        )
        is Action.TokenSent -> state.copy(
            isLoading = false,
            isError = false,
            hasSession = null,
            loginParams = null,
            userInfo = null,
            logout = null,
            tokenSent = viewAction.tokenSent
        )
        is Action.Anonymize -> state.copy(
            isLoading = false,
            isError = false,
            hasSession = false,
            loginParams = null,
            userInfo = null,
            logout = null,
            tokenSent = null,
            isAnonymize = viewAction.anonymize
        )
    }

    /**
     * Because Action is sealed, adding a subclass stops onReduceState compiling until it gets its
     * own branch.
     */
    sealed class Action : BaseAction {
        class LoginParamsSuccess(
            val loginParams: LoginParams
        ) : Action()

        class UserSuccess(
            val userInfo: UserInfo,
            val goToHome: Boolean
        ) : Action()

        class HasSession(
            val hasSession: Boolean
        ) : Action()

        class Logout(
            val logout: Boolean
        ) : Action()

        class Error(
            val errorType: ErrorTypeEnum
        ) : Action()

        /**
         * This is an object because it carries no data, so every send reuses the same instance.
         */
        object Loading : Action()

        class TokenSent(
            val tokenSent: Boolean
        ) : Action()

        class Anonymize(
            val anonymize: Boolean
        ) : Action()
    }

}
