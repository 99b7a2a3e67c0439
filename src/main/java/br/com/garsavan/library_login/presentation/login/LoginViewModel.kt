/*
 * Runs a phone-number login screen. It checks the typed number, asks the backend whether the phone
 * is already registered, and then either logs in or asks for a sign-up PIN. Each step emits
 * Actions through sendAction, and onReduceState turns every Action into a new LoginState. A known
 * phone puts its cleared form into the state through CheckPhoneSuccess, while submitPhone does the
 * login and falls back to the sign-up PIN request when the server answers 404. All network work
 * runs in viewModelScope coroutines that collect Flows from the two use cases.
 */
package br.com.garsavan.library_login.presentation.login

import androidx.lifecycle.viewModelScope
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.remote.utils.APIException
import br.com.garsavan.library_login.domain.model.LoginRequest
import br.com.garsavan.library_login.domain.model.PinResponse
import br.com.garsavan.library_login.domain.usecase.LoginUseCase
import br.com.garsavan.library_login.domain.usecase.PhoneOccurrencesUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_login.utils.BrazilianPhoneNumberValidator
import java.net.URL
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LoginViewModel(
    private val phoneOccurrencesUseCase: PhoneOccurrencesUseCase,
    private val loginUseCase: LoginUseCase
) :
    BaseViewModel<LoginState, LoginViewModel.Action>(LoginState(), true) {

    /**
     * The screen events that onReduceState maps onto LoginState, one branch per subclass.
     */
    sealed class Action : BaseAction {
        class LoginSuccess(val pinResponse: PinResponse) : Action()
        class Error(val errorMessage: String?) : Action()
        class CheckPhoneSuccess(val phone: String) : Action()
        object Loading : Action()
        object NavigateToSignUp : Action()
    }

    // Every action replaces the whole state; fields it does not set are reset.
    override fun onReduceState(viewAction: Action): LoginState {
        // The copy arguments are positional, so they follow LoginState's constructor order, and
        // reordering its fields would silently change every branch.
        return when (viewAction) {
            is Action.CheckPhoneSuccess -> {
                state.copy(true, false, viewAction.phone, null, null, false)
            }
            is Action.Loading -> {
                state.copy(true, false, null, null, null, false)
            }
            is Action.LoginSuccess -> {
                state.copy(false, false, null, viewAction.pinResponse, null, false)
            }
            is Action.Error -> {
                state.copy(false, true, null, null, viewAction.errorMessage, false)
            }
            is Action.NavigateToSignUp -> {
                state.copy(false, false, null, null, null, true)
            }
        }
    }

    internal fun checkPhone(link: Link?, phone: String) {
        when {
            // An empty field is rejected before validation, so the validator is never called with
            // an empty string.
            phone.isEmpty() -> {
                sendAction(Action.Error("Favor inserir o número do telefone"))
            }
            // Validation runs on the cleared form of the number, the same form that is later sent
            // to the server.
            BrazilianPhoneNumberValidator.isPhoneInvalid(
                BrazilianPhoneNumberValidator.clearCurrencyToNumber(
                    phone
                )
            ) -> {
                sendAction(Action.Error("Número do telefone inválido"))
            }
            else -> {
                // Loading is sent at once, before the coroutine starts, so the screen shows
                // progress while the request is pending.
                sendAction(Action.Loading)
                checkPhoneOccurrences(link, phone)
            }
        }
    }

    private fun checkPhoneOccurrences(link: Link?, phone: String) {
        viewModelScope.launch {
            // A missing link turns the Loading state set just before into an Error with no
            // message.
            if (link == null) return@launch sendAction(Action.Error(null))
            val clearedPhone = BrazilianPhoneNumberValidator.clearCurrencyToNumber(phone)
            phoneOccurrencesUseCase.execute(link, clearedPhone)
                .catch { sendAction(Action.Error(it.message)) }
                .collect {
                    // A phone with no occurrences skips login and goes straight to requesting a
                    // sign-up PIN with the cleared number.
                    if (it.hasOccurrences()) {
                        sendAction(Action.CheckPhoneSuccess(clearedPhone))
                    } else {
                        sendSignupPinRequest(clearedPhone)
                    }
                }
        }
    }

    internal fun submitPhone(link: Link?, phone: String) {
        sendAction(Action.Loading)
        viewModelScope.launch {
            if (link == null) return@launch
            val savedPhone = BrazilianPhoneNumberValidator.clearCurrencyToNumber(phone)
            loginUseCase.execute(link, LoginRequest(savedPhone))
                .catch {
                    // An unknown phone (404) starts the sign-up flow instead of failing
                    val responseCode = (it as? APIException)?.response?.code
                    // For any other exception, or an APIException without a response, responseCode
                    // is null and the error branch runs.
                    if (responseCode == 404) {
                        sendSignupPinRequest(savedPhone)
                    } else {
                        sendAction(Action.Error(it.message))
                    }
                }
                .collect {
                    sendAction(Action.LoginSuccess(it))
                }
        }
    }

    fun sendSignupPinRequest(phone: String) {
        sendAction(Action.Loading)
        viewModelScope.launch {
            // The number is formatted with formatPhoneToBrazil and then placed into the path,
            // giving "cli/<formatted phone>/signup".
            val link = getSendSignupPinLink(BrazilianPhoneNumberValidator.formatPhoneToBrazil(phone))
            loginUseCase.sendSignupPinRequest(link)
                .catch { sendAction(Action.Error(it.message)) }
                .collect { sendAction(Action.NavigateToSignUp) }
        }
    }

    /**
     * Builds a POST link from a fixed base URL and a relative sign-up path for the given phone.
     */
    private fun getSendSignupPinLink(phone: String) : Link {
        return Link(
            URL("https://api-mobile.example/api/"),
            "cli/$phone/signup",
            "POST"
        )
    }

}
