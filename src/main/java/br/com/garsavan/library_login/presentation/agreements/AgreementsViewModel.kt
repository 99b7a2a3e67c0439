/*
 * Runs the agreements step of sign-up: signUp sends the request, and if it returns an auth token
 * it calls loadSession, whose response becomes the success state. Each outcome is sent as an
 * Action, and onReduceState turns it into a new AgreementsState. Every branch resets the loading,
 * error, success and phone-error fields, so only one outcome shows at a time.
 */
package br.com.garsavan.library_login.presentation.agreements

import androidx.lifecycle.viewModelScope
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.remote.utils.APIException
import br.com.garsavan.library_login.domain.model.AgreementsRequest
import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.domain.model.UserToken
import br.com.garsavan.library_login.domain.usecase.SessionUseCase
import br.com.garsavan.library_login.domain.usecase.SignUpUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AgreementsViewModel(
    private val signUpUseCase: SignUpUseCase,
    private val sessionUseCase: SessionUseCase
) : BaseViewModel<AgreementsState, AgreementsViewModel.Action>(
    AgreementsState(),
    true
) {
    /**
     * PhoneError leaves errorMessage null, so the screen has to read the phoneError flag instead
     * of a message.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Error -> state.copy(
            isLoading = false,
            isError = true,
            errorMessage = viewAction.errorMessage,
            signUpSuccess = null,
            phoneError = null
        )
        is Action.Loading -> state.copy(
            isLoading = true,
            isError = false,
            errorMessage = null,
            signUpSuccess = null,
            phoneError = null
        )
        is Action.Success -> state.copy(
            isLoading = false,
            isError = false,
            errorMessage = null,
            signUpSuccess = viewAction.session,
            phoneError = null
        )
        is Action.PhoneError -> state.copy(
            isLoading = false,
            isError = false,
            signUpSuccess = null,
            errorMessage = null,
            phoneError = true
        )
    }

    /**
     * Loading is sent before the coroutine starts, so progress shows at once. It stays set through
     * both requests, because loadSession sends no Loading of its own.
     */
    internal fun signUp(signUpLink: Link, agreementsRequest: AgreementsRequest, sessionLink: Link) {
        sendAction(Action.Loading)
        viewModelScope.launch {
            // A created user with no auth token ends as Error(null), and no session request is
            // made.
            signUpUseCase.execute(signUpLink, agreementsRequest)
                .catch {
                    // Failures that are not APIException, or that carry no response, fall back to
                    // the throwable's message, which may be null.
                    if (it !is APIException || it.response == null) {
                        sendAction(Action.Error(it.message))
                    } else {
                        // HTTP 422 is read as a phone problem: a 422 response sets phoneError =
                        // true with no message, while any other code passes on the response's
                        // message.
                        if (it.response?.code == 422) {
                            sendAction(Action.PhoneError)
                        } else {
                            sendAction(Action.Error(it.response?.message))
                        }
                    }
                }
                .collect { userCreated ->
                    userCreated.authToken?.let { token ->
                        loadSession(UserToken(token), sessionLink)
                    } ?: sendAction(Action.Error(null))
                }
        }
    }

    /**
     * Any failure in the session flow becomes Error with its message, and each emitted response
     * becomes Success.
     */
    fun loadSession(userToken: UserToken, link: Link) {
        viewModelScope.launch {
            sessionUseCase.execute(link, userToken)
                .catch { sendAction(Action.Error(it.message)) }
                .collect { response ->
                    sendAction(Action.Success(response))
                }
        }
    }

    fun hasWelcome() = sessionUseCase.hasWelcome()

    fun setHasWelcome() = sessionUseCase.setHasWelcome()

    /**
     * Error and Success carry data, while PhoneError and Loading are single objects.
     */
    sealed class Action : BaseAction {
        class Error(val errorMessage: String?) : Action()
        object PhoneError : Action()
        class Success(val session: SessionResponse?) : Action()
        object Loading : Action()
    }
}
