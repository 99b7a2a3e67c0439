/*
 * Drives a PIN screen: it validates a PIN, resends it, and loads a session, and reports each
 * outcome as an Action that onReduceState turns into a new PinState. When isSignupFlow is true,
 * checkPin and resend build their own signup links from phoneNumber; otherwise they use the link
 * passed in. Each operation launches a coroutine in viewModelScope, collects one use-case flow,
 * and turns a thrown exception into Action.Error.
 */
package br.com.garsavan.library_login.presentation.pin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.domain.model.PinRequest
import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.domain.model.UserToken
import br.com.garsavan.library_login.domain.usecase.PinUseCase
import br.com.garsavan.library_login.domain.usecase.SessionUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.net.URL

class PinViewModel(private val pinUseCase: PinUseCase, private val sessionUseCase: SessionUseCase) :
    BaseViewModel<PinState, PinViewModel.Action>(PinState(), true) {

    /**
     * Must hold a value before signup validation or resend runs; while it is null those calls end
     * quietly and send no action at all.
     */
    val phoneNumber = MutableLiveData<String>()
    val isSignupFlow = MutableLiveData<Boolean>(false)

    /**
     * The phone goes straight into the relative path, so phone "123" yields
     * "cli/validate/123/signup", sent as POST against the fixed base URL.
     */
    private fun getValidateSignupPinLink(): Link? {
        val phone = phoneNumber.value ?: return null
        return Link(
            URL("https://api-mobile.example/api/"),
            "cli/validate/$phone/signup",
            "POST"
        )
    }

    private fun getResendPinSignupLink(): Link? {
        val phone = phoneNumber.value ?: return null
        return Link(
            URL("https://api-mobile.example/api/"),
            "cli/resend/$phone/signup",
            "POST"
        )
    }

    /**
     * Every branch sets all seven fields, so the state reflects only the latest action; after a
     * ResendSuccess, a later Error sets resendSuccess back to false. Only PinSuccess leaves
     * isLoading true, and it stays true until a SessionSuccess or Error clears it.
     */
    override fun onReduceState(viewAction: Action): PinState {
        return when (viewAction) {
            is Action.SessionSuccess -> state.copy(
                isLoading = false,
                isError = false,
                errorMessage = null,
                pinSuccess = null,
                sessionSuccess = viewAction.sessionResponse,
                resendSuccess = false,
                pinCode = null
            )

            is Action.PinSuccess -> state.copy(
                isLoading = true,
                isError = false,
                errorMessage = null,
                pinSuccess = viewAction.userToken,
                sessionSuccess = null,
                resendSuccess = false,
                pinCode = null
            )

            is Action.Error -> state.copy(
                isLoading = false,
                isError = true,
                errorMessage = viewAction.errorMessage,
                pinSuccess = null,
                sessionSuccess = null,
                resendSuccess = false,
                pinCode = null
            )

            is Action.ResendSuccess -> state.copy(
                isLoading = false,
                isError = false,
                errorMessage = null,
                pinSuccess = null,
                sessionSuccess = null,
                resendSuccess = true,
                pinCode = null
            )

            is Action.SignupPinSuccess -> state.copy(
                isLoading = false,
                isError = false,
                errorMessage = null,
                pinSuccess = null,
                sessionSuccess = null,
                resendSuccess = false,
                pinCode = viewAction.pinCode
            )
        }
    }

    internal fun checkPin(pin: String, validateLink: Link?) {
        // A null flag counts as false, so the login path runs.
        if (isSignupFlow.value ?: false) {
            validateSignupPin(pin)
        } else {
            submitPin(pin, validateLink)
        }
    }

    private fun validateSignupPin(pin: String) {
        viewModelScope.launch {
            // Ending here sends no Error, so the screen is not told that nothing happened.
            val link = getValidateSignupPinLink() ?: return@launch

            pinUseCase.validateSignupPin(link, PinRequest(pin))
                .catch { exception ->
                    sendAction(Action.Error(exception.message))
                }.collect {
                    // The flow's emitted value is ignored; the PIN the user typed is what ends up
                    // in state as pinCode.
                    sendAction(Action.SignupPinSuccess(pin))
                }
        }
    }

    private fun submitPin(pin: String, validateLink: Link?) {
        viewModelScope.launch {
            // A null link cancels the request silently, as in the signup path.
            validateLink ?: return@launch
            pinUseCase.sendPin(validateLink, PinRequest(pin))
                .catch { exception ->
                    sendAction(Action.Error(exception.message))
                }.collect { userToken ->
                    sendAction(Action.PinSuccess(userToken))
                }
        }
    }

    internal fun resend(resendLink: Link?) {
        // The flag is read before the launch, so its value at call time chooses the link, even if
        // it changes before the coroutine runs.
        val isSignup = isSignupFlow.value ?: false
        viewModelScope.launch {
            val link = if (isSignup) getResendPinSignupLink() else resendLink
            link ?: return@launch

            pinUseCase.resendPin(link)
                .catch { exception ->
                    sendAction(Action.Error(exception.message))
                }.collect {
                    sendAction(Action.ResendSuccess)
                }
        }
    }

    /**
     * Exchanges a token, such as the one from PinSuccess, for a session through the given link; it
     * has no null guard, so both arguments must be present.
     */
    internal fun loadSession(userToken: UserToken, link: Link) {
        viewModelScope.launch {
            sessionUseCase.execute(link, userToken)
                .catch { exception ->
                    sendAction(Action.Error(exception.message))
                }.collect {
                    sendAction(Action.SessionSuccess(it))
                }
        }
    }

    /**
     * Each subclass maps to one branch in onReduceState, and the when there has no else branch, so
     * adding a subclass requires adding a branch too.
     */
    sealed class Action : BaseAction {
        class PinSuccess(val userToken: UserToken) : Action()
        class SessionSuccess(val sessionResponse: SessionResponse) : Action()
        class Error(val errorMessage: String?) : Action()
        object ResendSuccess : Action()
        class SignupPinSuccess(val pinCode: String) : Action()
    }
}
