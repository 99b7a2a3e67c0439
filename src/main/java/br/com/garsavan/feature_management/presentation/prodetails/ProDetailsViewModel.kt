/*
 * Drives a screen showing one pro's details, certification badges and checkout link, turning
 * use-case flows into actions that onReduceState folds into ProDetailsState. loadData fetches the
 * details, then follows their "certifications" link for badges and emits both together.
 * loadCheckout posts a checkout request and emits its URL. In this class, state changes only
 * through sendAction and the reducer.
 */
package br.com.garsavan.feature_management.presentation.prodetails

import androidx.lifecycle.viewModelScope
import br.com.garsavan.feature_management.domain.model.ProCertificationBadgeResponse
import br.com.garsavan.feature_management.domain.model.ProDetailsCheckoutRequest
import br.com.garsavan.feature_management.domain.model.ProDetailsResponse
import br.com.garsavan.feature_management.domain.usecase.HasSeenPhoneDialogUseCase
import br.com.garsavan.feature_management.domain.usecase.ProCertificationsUseCase
import br.com.garsavan.feature_management.domain.usecase.ProDetailsCheckoutUseCase
import br.com.garsavan.feature_management.domain.usecase.ProDetailsUseCase
import br.com.garsavan.library_login.utils.BaseAction
import br.com.garsavan.library_login.utils.BaseViewModel
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.UserInfo
import br.com.garsavan.library_login.data.remote.hal.Link
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProDetailsViewModel(
    private val proDetailsUseCase: ProDetailsUseCase,
    private val proDetailsCheckoutUseCase: ProDetailsCheckoutUseCase,
    private val proCertUseCase: ProCertificationsUseCase,
    private val hasSeenPhoneDialogUseCase: HasSeenPhoneDialogUseCase,
    private val sharedPrefController: SharedPrefController
) : BaseViewModel<ProDetailsState, ProDetailsViewModel.Action>(ProDetailsState()) {

    /**
     * ProDetails takes nullable badges so details can still be shown when the badge request fails.
     */
    sealed class Action() : BaseAction {
        object Loading : Action()
        class Error(val errorMessage: String?) : Action()
        class ProDetails(
            val proDetailsResponse: ProDetailsResponse,
            val proBadges: ProCertificationBadgeResponse?
        ) : Action()

        class ProDetailsCheckout(val paymentCheckout: String) : Action()
        object ShowReviewSection : Action()
    }

    /**
     * The reducer also clears checkoutUrl when it sets showReview.
     */
    fun showReviewSection() {
        sendAction(Action.ShowReviewSection)
    }

    fun loadUser(): UserInfo? = sharedPrefController.getUserInfo()

    /**
     * The details response supplies the link for the badge request. The local variable is set as
     * soon as details arrive, so the catch can tell which request failed.
     */
    internal fun loadData(proDetailsLink: Link) {
        var proDetailsResponse: ProDetailsResponse? = null

        viewModelScope.launch {
            sendAction(Action.Loading)
            proDetailsUseCase.execute(proDetailsLink)
                .flatMapMerge { response ->
                    proDetailsResponse = response
                    // A null details response makes this !! throw after the variable above was set
                    // to null, so the catch reports an error.
                    proCertUseCase.execute(response!!.getLink("certifications")).map {
                        Pair(response, it)
                    }
                }
                .catch {
                    // Details already loaded: show them without badges instead of an error
                    if (proDetailsResponse != null) {
                        sendAction(Action.ProDetails(proDetailsResponse!!, null))
                    } else {
                        // Reached when the details request itself fails, since the variable is
                        // still null.
                        sendAction(Action.Error(it.message))
                    }
                }
                .collect {
                    sendAction(Action.ProDetails(it.first, it.second))
                }
        }
    }

    internal fun loadCheckout(checkoutLink: Link, body: ProDetailsCheckoutRequest) {
        // Loading is sent before the coroutine starts. Its reducer branch clears
        // proDetailsResponse, so details stay null in state after a checkout, even a successful
        // one.
        sendAction(Action.Loading)
        viewModelScope.launch {
            proDetailsCheckoutUseCase.execute(checkoutLink, body)
                .catch {
                    sendAction(Action.Error(it.message))
                }
                .collect {
                    // A null result or missing checkout_url becomes an empty string, so
                    // checkoutUrl is non-null after any successful checkout.
                    sendAction(Action.ProDetailsCheckout(it?.checkout_url.orEmpty()))
                }
        }
    }

    fun hasSeenPhoneDialog(): Boolean {
        return hasSeenPhoneDialogUseCase.get()
    }

    fun setHasSeenPhoneDialog() {
        hasSeenPhoneDialogUseCase.set()
    }

    /**
     * Only ProDetails writes proBadges, so badges from an earlier load survive a later Loading or
     * Error. Error, Loading and ProDetails all reset checkoutUrl and showReview.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Error -> state.copy(
            isLoading = false,
            isError = true,
            errorMessage = viewAction.errorMessage,
            proDetailsResponse = null,
            checkoutUrl = null,
            showReview = false
        )

        is Action.Loading -> state.copy(
            isLoading = true,
            isError = false,
            errorMessage = null,
            proDetailsResponse = null,
            checkoutUrl = null,
            showReview = false
        )
        is Action.ProDetails -> state.copy(
            isLoading = false,
            isError = false,
            errorMessage = null,
            proDetailsResponse = viewAction.proDetailsResponse,
            proBadges = viewAction.proBadges,
            checkoutUrl = null,
            showReview = false
        )

        is Action.ProDetailsCheckout -> state.copy(
            isLoading = false,
            checkoutUrl = viewAction.paymentCheckout
        )

        is Action.ShowReviewSection -> state.copy(
            checkoutUrl = null,
            showReview = true
        )
    }
}
