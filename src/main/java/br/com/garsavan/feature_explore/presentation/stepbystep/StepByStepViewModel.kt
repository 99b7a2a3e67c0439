/*
 * Runs the step-by-step order flow: it loads a form, login parameters and the user, sends an order
 * request and checks a cep. Each operation collects a use case Flow in viewModelScope and turns
 * its result or failure into an Action, which onReduceState folds into a fresh StepByStepState.
 * The network-dependent calls (loadData, sendRequest, checkCep) test connectivity first. When
 * offline they store a retry closure in lastCall and emit NO_INTERNET_CONNECTION, so that
 * retryLastCall can repeat the call once the UI asks.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import br.com.garsavan.feature_explore.domain.CepResponse
import br.com.garsavan.feature_explore.domain.FormUseCase
import br.com.garsavan.feature_explore.domain.LoginParamsUseCase
import br.com.garsavan.feature_explore.domain.MobileDevicesUseCase
import br.com.garsavan.feature_explore.domain.OrderRequestUseCase
import br.com.garsavan.feature_explore.domain.RelatedCategoriesUseCase
import br.com.garsavan.feature_explore.domain.UserUseCase
import br.com.garsavan.feature_explore.domain.model.LoginParams
import br.com.garsavan.feature_explore.domain.model.OrderRequest
import br.com.garsavan.feature_explore.domain.model.OrderResponse
import br.com.garsavan.feature_explore.domain.model.Related
import br.com.garsavan.feature_explore.domain.model.RequestSuccessResponse
import br.com.garsavan.feature_explore.utils.RequestStatusEnum
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_commons.utils.ErrorTypeEnum
import br.com.garsavan.library_commons.utils.NetworkUtils
import br.com.garsavan.library_core.remote.model.Form
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.data.remote.utils.APIException
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.domain.usecase.AuthUseCase

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class StepByStepViewModel(
    private val formUseCase: FormUseCase,
    private val loginParamsUseCase: LoginParamsUseCase,
    private val mobileDevicesUseCase: MobileDevicesUseCase,
    private val userUseCase: UserUseCase,
    private val orderRequestUseCase: OrderRequestUseCase,
    private val relatedCategoriesUseCase: RelatedCategoriesUseCase,
    private val authUseCase: AuthUseCase,
    private val context: Context,
) :
    BaseViewModel<StepByStepState, StepByStepViewModel.Action>(
        StepByStepState(),
        true
    ) {

    /**
     * Holds the cep most recently passed to checkCep, so resendLastCep can repeat it. It is
     * written with setValue, so checkCep has to be called on the main thread.
     */
    private val lastCep = MutableLiveData<String>()

    // The call that last failed for want of a connection, run again by retryLastCall.
    private var lastCall: () -> Unit = {}

    // Every action rebuilds the whole state, clearing all fields it does not carry
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Loading -> state.copy(true, false, null, null, null, null, null, null, null)
        is Action.Error -> state.copy(false, true, viewAction.errorType, null, null, null, null, null, null)
        is Action.FormSuccess -> state.copy(false, false, null, viewAction.form, null, null, null, null, null)
        is Action.LoginParamsSuccess -> state.copy(false, false, null, null, viewAction.loginParams, null, null, null, null)
        is Action.UserSuccess -> state.copy(false, false, null, null, null, viewAction.userInfo, null, null, null)
        is Action.RequestSuccess -> state.copy(false, false, null, null, null, null, RequestSuccessResponse(viewAction.relatedCategories, viewAction.requestDetailLink, viewAction.status, viewAction.slug), null, null)
        is Action.RequestSuccessInstantContact -> state.copy(false, false, null, null, null, null, null, Triple(viewAction.link, viewAction.uuid, viewAction.id), null)
        is Action.CepResult -> state.copy(false, false, null, null, null, null, null, null, Pair(viewAction.cepResponse, viewAction.cep))
        is Action.CleanStateFlow -> state.copy(false, false, null, null, null, null, null, null, null)
    }

    /**
     * Connectivity is checked only once, when the call starts. A connection that drops later
     * surfaces through catch as DEFAULT_ERROR and leaves lastCall unchanged.
     */
    internal fun loadData(formLink: Link) {
            if (NetworkUtils.hasNetwork(context)) {
                viewModelScope.launch {
                    formUseCase.execute(formLink)
                        .catch {
                            sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
                        }
                        .collect {
                            // The third Triple element is false only when a session exists and the
                            // user already has requests. For example, a logged-in user with
                            // requests gets false, while a logged-out user gets true without
                            // hasRequests being called.
                            if(authUseCase.hasSession()) {
                                if (userUseCase.hasRequests()) {
                                    sendAction(Action.FormSuccess(Triple(it, formUseCase.userPhone, false)))
                                } else sendAction(Action.FormSuccess(Triple(it, formUseCase.userPhone, true)))
                            } else
                                sendAction(Action.FormSuccess(Triple(it, formUseCase.userPhone, true)))
                        }
                }
            } else {
                // The closure captures this formLink, so a retry reloads the same form and checks
                // connectivity again.
                lastCall = { loadData(formLink) }
                sendAction(Action.Error(ErrorTypeEnum.NO_INTERNET_CONNECTION))
            }
    }


    /**
     * Runs synchronously and checks no connectivity. A null result yields DEFAULT_ERROR and stores
     * no retry.
     */
    internal fun loadLoginParams() {
        val params = loginParamsUseCase.execute()
        if (params == null) {
            sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
            return
        }

        sendAction(Action.LoginParamsSuccess(params))
    }

    /**
     * Fire-and-forget call: errors are swallowed and emitted values are ignored, so the state
     * never changes.
     */
    internal fun sendMobileDevices(token: String) {
        viewModelScope.launch {
            mobileDevicesUseCase.execute(token)
                .catch {}
                .collect {  }
        }
    }

    /**
     * Unlike loadData, this skips the connectivity check and sets no lastCall, so an offline
     * failure arrives only as DEFAULT_ERROR.
     */
    internal fun loadUser() {
        viewModelScope.launch {
            userUseCase.execute()
                .catch {
                    sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
                }
                .collect {
                    sendAction(Action.UserSuccess(it))
                }
        }
    }

    internal fun sendRequest(requestLink: Link?, orderRequest: OrderRequest) {
        // A null link returns without sending any action, so the state stays as it was.
        if (requestLink == null) return
        if (NetworkUtils.hasNetwork(context)) {
            viewModelScope.launch {
                // The 3000 ms delay runs inside the coroutine, so clearing the ViewModel during
                // the wait cancels the request before it is sent.
                delay(3000)
                orderRequestUseCase.execute(requestLink, orderRequest)
                    .catch {
                        // The HTTP code is read only when the failure is an APIException; any
                        // other failure prints null for the code. The original throwable is kept
                        // as the cause.
                        val exception = Exception ("Request error: $orderRequest - code: ${(it as? APIException)?.response?.code}", it)
                        FirebaseCrashlytics.getInstance()
                            .recordException(exception)
                        sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
                    }
                    .collect {
                        // Any status other than REQUEST_SUCCESSFUL is reported as
                        // REQUEST_DUPLICATED, not as a generic error.
                        if (it.status == RequestStatusEnum.REQUEST_SUCCESSFUL.status) {
                            // When passiveExperiment is false, a second call fetches related
                            // categories before success is reported. When it is true, success is
                            // sent at once with the "profiles" link, uuid and id.
                            if (!it.passiveExperiment) {
                                loadRelatedCategories(it)
                            } else {
                                sendAction(Action.RequestSuccessInstantContact(it._links["profiles"], it.uuid, it.id))
                            }
                        } else sendAction(Action.Error(ErrorTypeEnum.REQUEST_DUPLICATED))

                    }
            }
        } else {
            lastCall = { sendRequest(requestLink, orderRequest) }
            sendAction(Action.Error(ErrorTypeEnum.NO_INTERNET_CONNECTION))
        }
    }

    /**
     * Runs inside sendRequest's coroutine. Each emitted category list is combined with the order's
     * "request" link, status and categorySlug. The parameter named it is the order response, and
     * it is reused inside the collect lambda.
     */
    private suspend fun loadRelatedCategories(it: OrderResponse) {
        relatedCategoriesUseCase.execute(it._links["related_categories"])
            .catch {
                sendAction(Action.Error(ErrorTypeEnum.DEFAULT_ERROR))
            }
            .collect { category ->
                sendAction(Action.RequestSuccess(category.related, it._links["request"], it.status, it.categorySlug))
            }
    }

    /**
     * Resets every state field, loading and error included, to its cleared value.
     */
    internal fun cleanStateFlow () {
        sendAction(Action.CleanStateFlow)
    }

    internal fun checkCep (cep: String) {
        lastCep.value = cep

        // Inside this branch, a failed lookup does not produce an Error. It emits CepResult with a
        // null response and the cep, so the UI always gets back the cep it asked about.
        if (NetworkUtils.hasNetwork(context)) {
            viewModelScope.launch {
                orderRequestUseCase.checkCep(cep)
                    .catch {
                        sendAction(Action.CepResult(null, cep))
                    }
                    .collect {
                        sendAction(Action.CepResult(it, cep))
                    }
            }
        } else {
            // Unlike the other retries, this one captures nothing. resendLastCep reads lastCep
            // when the retry runs, so it uses the latest cep passed to checkCep.
            lastCall = ::resendLastCep
            sendAction(Action.Error(ErrorTypeEnum.NO_INTERNET_CONNECTION))
        }
    }

    /**
     * lastCall is never reset after it runs, so calling this twice repeats the stored call twice.
     * Before any offline failure it does nothing.
     */
    fun retryLastCall() = lastCall()

    fun resendLastCep() {
        // Does nothing until checkCep has stored a value.
        lastCep.value?.let {
            checkCep(it)
        }
    }

    /**
     * Each subclass corresponds to one branch of onReduceState, which decides the state field it
     * fills.
     */
    sealed class Action : BaseAction {
        class LoginParamsSuccess(val loginParams: LoginParams) : Action()
        class UserSuccess(val userInfo: UserInfo) : Action()
        class Error(val errorType: ErrorTypeEnum) : Action()
        /**
         * Holds the form, formUseCase.userPhone and the flag computed in loadData.
         */
        class FormSuccess(val form: Triple<Form, String?, Boolean>) : Action()
        class RequestSuccess(val relatedCategories: List<Related>, val requestDetailLink: Link, val status: String, val slug: String) : Action()
        class CepResult(val cepResponse: CepResponse?, val cep: String) : Action()
        class RequestSuccessInstantContact(val link: Link, val uuid: String, val id: Int) : Action()
        object CleanStateFlow: Action()
        object Loading : Action()
    }
}
