/*
 * Drives the e-mail step of sign-up: typed text is copied into the view model's email value, and
 * the view model's button-enabled and validation LiveData are shown on the continue button and the
 * error views. Pressing continue asks the view model to check the address against the mail link
 * from the navigation args. The result comes back as a MailState on uiSingleEvent, and a success
 * opens the agreements screen with the typed e-mail plus the phone number, name, links and pin
 * code received from the previous step. The text watcher is built in onViewCreated and only
 * attached in onResume, so that order must hold.
 */
package br.com.garsavan.library_login.presentation.mail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.library_login.presentation.navhost.LoginStateEnum
import br.com.garsavan.library_login.tracking.AuthenticationEventManager
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_login.utils.visible
import kotlinx.android.synthetic.main.fragment_mail.*
import org.kodein.di.generic.instance

class MailFragment : InjectionFragment(R.layout.fragment_mail) {

    private val viewModel: MailViewModel by instance()
    private val args: MailFragmentArgs by navArgs()
    private val authenticationEventManager: AuthenticationEventManager by instance()
    /**
     * Assigned in setTextWatcherListener during onViewCreated; onResume reads it, so reading it
     * before that call would throw for an uninitialized lateinit.
     */
    private lateinit var textWatcher: TextWatcher

    /**
     * The loading view follows isLoading, a toast appears only when isError is set and a message
     * is present, and a non-null mailSuccess navigates; a state carrying both an error and a
     * success would both toast and navigate.
     */
    private val stateObserver: Observer<MailState> = Observer { state ->
        view_loading.visible(state.isLoading)

        if (state.isError) state.errorMessage?.let {
            threatError(it)
        }
        state.mailSuccess?.let {
            openAgreementsScreen()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as LoginCliActivity).apply {
            updateTitle(getString(R.string.sign_up_header))
            updateIcon(R.drawable.ic_arrow_back)
            updateState(LoginStateEnum.MAIL)
        }
        openKeyboard()
        setupContinueButtonStateObserver()
        setupMailValidationObserver()
        setContinueClick()
        setTextWatcherListener()
        authenticationEventManager.sendEmailFormShowEvent()
        observe(viewModel.uiSingleEvent, stateObserver)
    }

    private fun setTextWatcherListener() {
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit stores the whole current text, which is the value openAgreementsScreen
                // later sends on as the mail argument.
                viewModel.email.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/*no-op*/
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/*no-op*/
            }

        }
    }

    private fun threatError(errorMessage: String) {
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps exactly one registration across repeated resumes; without
        // it each resume would add another watcher and every edit would be stored again.
        mail_field.removeTextChangedListener(textWatcher)
        mail_field.addTextChangedListener(textWatcher)
    }

    private fun openKeyboard() {
        // Focus and the keyboard are requested 50 ms later through the view's message queue, not
        // synchronously inside onViewCreated.
        mail_field.postDelayed({
            mail_field.requestFocus()
            KeyboardUtils.showKeyboard(mail_field)
        }, 50)
    }

    private fun openAgreementsScreen() {
        // If email is still null, for example when nothing was typed, no navigation happens.
        viewModel.email.value?.let { email ->
            MailFragmentDirections.actionMailFragmentToAgreementsFragment(
                phoneNumber = args.phoneNumber,
                name = args.name,
                mail = email,
                signUpLink = args.signUpLink,
                sessionsLink = args.sessionsLink,
                pinCode = args.pinCode
            ).also { action ->
                findNavController().navigate(action)
            }
        }
    }

    private fun setupContinueButtonStateObserver() {
        // Tied to the view lifecycle owner, so the observer stops when the view is destroyed and
        // is not stacked when the view is recreated.
        viewModel.buttonEnabledMediator.observe(this.viewLifecycleOwner) { isEnabled ->
            continue_button.isEnabled = isEnabled
            // A disabled button is drawn at half opacity.
            continue_button.alpha = if (isEnabled) 1f else 0.5f
        }
    }

    private fun setupMailValidationObserver() {
        viewModel.errorEnabled.observe(this.viewLifecycleOwner) { isInvalid ->
            setMailState(isInvalid)
        }
    }

    /**
     * true shows the error text and icon and swaps in the error background; false hides both and
     * restores the normal field background.
     */
    private fun setMailState(isInvalid: Boolean) {
        if (isInvalid) {
            error_text.show()
            error_icon.show()
            mail_field.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_error)
        } else {
            error_text.gone()
            error_icon.gone()
            mail_field.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_edittext)
        }
    }

    private fun setContinueClick() {
        continue_button.setOnDebouncedClickListener {
            // The tracking event is sent on every accepted click, before the check runs and
            // whatever its result.
            authenticationEventManager.sendEmailFormNextEvent()
            viewModel.checkMailExists(args.mailLink)
        }
    }
}
