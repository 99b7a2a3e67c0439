/*
 * Shows the terms step that ends sign-up: it sets up the host LoginCliActivity's toolbar, opens
 * the privacy and agreement pages in dialogs, and on Continue asks AgreementsViewModel to sign up
 * using the navigation arguments. The view model's single-event state drives a loading view, error
 * toasts, a phone error snackbar and, on success, tracking plus a welcome dialog or a direct move
 * to the logged-in state. The activity is cast to LoginCliActivity, so any other host throws.
 */
package br.com.garsavan.library_login.presentation.agreements

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.domain.model.AgreementsRequest
import br.com.garsavan.library_login.domain.model.SessionResponse
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.library_login.presentation.navhost.LoginStateEnum
import br.com.garsavan.library_login.tracking.AuthenticationEventManager
import br.com.garsavan.library_login.utils.BrazilianPhoneNumberValidator
import br.com.garsavan.library_login.utils.FixedEndpoints
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_login.utils.WebDialog
import br.com.garsavan.library_login.utils.WelcomeDialog
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.showSnackBarError
import br.com.garsavan.library_login.utils.visible

import kotlinx.android.synthetic.main.fragment_agreements.*

import org.kodein.di.generic.instance

class AgreementsFragment :
    InjectionFragment(R.layout.fragment_agreements) {

    private val viewModel: AgreementsViewModel by instance()
    private val args: AgreementsFragmentArgs by navArgs()
    private val authenticationEventManager: AuthenticationEventManager by instance()

    /**
     * Loading visibility is set on every state, while the success, error and phone-error branches
     * act only when their fields are set, so one state can trigger several of them.
     */
    private val stateObserver = Observer<AgreementsState> { state ->
        view_loading.visible(state.isLoading)
        state.signUpSuccess?.let { onSignUpSuccess(it) }

        // An error with a null message shows nothing.
        if (state.isError) {
            state.errorMessage?.let { threatError(it) }
        }

        // The == true check treats a null phoneError like false.
        if (state.phoneError == true) showPhoneErrorSnackBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireActivity() as LoginCliActivity) {
            updateTitle(null)
            hideDivisor()
            updateIcon(R.drawable.ic_arrow_back)
            updateState(LoginStateEnum.AGREEMENTS)
        }
        KeyboardUtils.hideKeyboard(requireActivity())
        setContinueClick()
        setListeners()
        authenticationEventManager.sendUseTermsShowEvent()
        // Subscribed last, after the views and listeners are ready, because the observer touches
        // view_loading.
        observe(viewModel.uiSingleEvent, stateObserver)
    }

    private fun setListeners() {
        privacy_link.setOnDebouncedClickListener {
            WebDialog(requireContext(), FixedEndpoints.PRIVACY.link).show()
        }

        agreements_link.setOnDebouncedClickListener {
            WebDialog(requireContext(), FixedEndpoints.AGREEMENTS.link).show()
        }
    }

    private fun onSignUpSuccess(session: SessionResponse) {

        // A missing userId is tracked as an empty string.
        authenticationEventManager.sendClientCreated(session.userId.orEmpty())
        // The welcome dialog appears only while the welcome flag is unset; otherwise the user goes
        // straight to the logged-in state.
        if (viewModel.hasWelcome()) noticeHasSession()
        else openWelcomeDialog()
    }

    private fun showPhoneErrorSnackBar() {
        val errorMessage = getString(R.string.phone_error_message)
        showSnackBarError(errorMessage)
    }

    private fun openWelcomeDialog() {
        // The lambda sets the welcome flag before moving on, so later sign-up successes skip the
        // dialog.
        WelcomeDialog(requireContext()) {
            viewModel.setHasWelcome()
            noticeHasSession()
        }.show()
    }

    private fun noticeHasSession() {
        // Puts the activity in LOGGED_IN before the session notice call.
        with(requireActivity() as LoginCliActivity) {
            updateState(LoginStateEnum.LOGGED_IN)
            noticeHasSession()
        }
    }

    private fun setContinueClick() {
        continue_button.setOnDebouncedClickListener {
            authenticationEventManager.sendUseTermsNextEvent()

            // The phone argument goes through clearCurrencyToNumber, the fourth AgreementsRequest
            // value is fixed to true, and the sessions link is passed apart from the request.
            viewModel.signUp(
                args.signUpLink,
                AgreementsRequest(
                    args.name,
                    args.mail,
                    BrazilianPhoneNumberValidator.clearCurrencyToNumber(args.phoneNumber),
                    true,
                    args.pinCode
                ),
                args.sessionsLink
            )
        }
    }

    private fun threatError(errorMessage: String) {
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }
}
