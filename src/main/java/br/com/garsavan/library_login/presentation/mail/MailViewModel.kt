/*
 * Drives the mail screen. The typed address goes into email, and the mediator watches it to enable
 * the button and clear the error flag. On submit, checkMailExists checks the address format
 * locally before calling CheckMailUseCase with the given link. onReduceState then maps each
 * resulting Action to a new MailState copy.
 */
package br.com.garsavan.library_login.presentation.mail

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.domain.usecase.CheckMailUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class MailViewModel(
    private val checkMailUseCase: CheckMailUseCase,
) : BaseViewModel<MailState, MailViewModel.Action>(MailState(), true) {

    val email = MutableLiveData<String>()
    val errorEnabled = MutableLiveData<Boolean>()
    val buttonEnabledMediator = MediatorLiveData<Boolean>()

    init {
        errorEnabled.value = false
        // Each email change runs verifyField again, so editing the field both toggles the button
        // and hides any invalid-format error.
        buttonEnabledMediator.addSource(email) { verifyField() }
    }

    private fun verifyField() {
        buttonEnabledMediator.value = !email.value.isNullOrEmpty()
        cleanError()
    }

    private fun cleanError() {
        errorEnabled.value = false
    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun showInvalidEmailMessage() {
        errorEnabled.value = true
        // The button stays disabled until the next email change, when verifyField enables it again
        // if the text is not empty.
        buttonEnabledMediator.value = false
    }

    /**
     * Each branch sets all four fields, so no flag from the previous state carries over.
     */
    override fun onReduceState(viewAction: Action): MailState = when (viewAction) {
        is Action.NavigateToAgreements -> state.copy(isLoading = false, isError = false, errorMessage = null, mailSuccess = true)
        is Action.Error -> state.copy(isLoading = false, isError = true, errorMessage = viewAction.errorMessage, mailSuccess = null)
        is Action.Loading -> state.copy(isLoading = true, isError = false, errorMessage = null, mailSuccess = null)
    }

    internal fun checkMailExists(link: Link) {
        // A null email makes the call do nothing, while an empty string reaches the format check
        // and fails it.
        val mail = email.value ?: return
        if (isValidEmail(mail).not()) {
            showInvalidEmailMessage()
        } else {
            sendAction(Action.Loading)
            viewModelScope.launch {
                // A failing check lets the user go on; an emitted value means the e-mail is taken.
                checkMailUseCase.execute(link, mail)
                    .catch {
                        sendAction(Action.NavigateToAgreements)
                    }
                    .collect {
                        sendAction(Action.Error("Email já existente, favor inserir outro"))
                    }
            }
        }
    }

    sealed class Action : BaseAction {
        class Error(val errorMessage: String?) : Action()
        object NavigateToAgreements : Action()
        object Loading : Action()
    }
}
