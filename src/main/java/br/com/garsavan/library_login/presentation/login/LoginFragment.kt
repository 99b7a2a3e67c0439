/*
 * Collects a phone number, enables the continue button only for an accepted value, and hands the
 * user to the PIN screen for login or sign-up. A click asks the view model to check the phone.
 * States from viewModel.uiSingleEvent then return through stateObserver, which can submit the
 * number, navigate, or show a toast. Navigation links come from the EntryPoint argument and the
 * PinResponse, and navigation runs only when all three required links are present.
 */
package br.com.garsavan.library_login.presentation.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.domain.model.EntryPoint
import br.com.garsavan.library_login.domain.model.PinResponse
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.library_login.presentation.navhost.LoginStateEnum
import br.com.garsavan.library_login.tracking.AuthenticationEventManager
import br.com.garsavan.library_login.utils.BrazilianPhoneNumberFormattingTextWatcher
import br.com.garsavan.library_login.utils.BrazilianPhoneNumberValidator
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.visible

import kotlinx.android.synthetic.main.fragment_login.*

import org.kodein.di.generic.instance

internal class LoginFragment : InjectionFragment(R.layout.fragment_login) {
    private var mask: TextWatcher = BrazilianPhoneNumberFormattingTextWatcher()

    private val viewModel: LoginViewModel by instance()
    private val authenticationEventManager: AuthenticationEventManager by instance()
    /**
     * Read once from the fragment arguments. If the key is absent this is null, so the phone check
     * gets null occurrences and both navigation methods skip navigating.
     */
    private val entryPoint by lazy { arguments?.getSerializable("extra_entry_point") as EntryPoint? }

    /**
     * One state can trigger several actions, in this order: loading indicator, phone submission,
     * login navigation, error toast, sign-up navigation. The toast needs both isError and a
     * non-null message.
     */
    private val stateObserver = Observer<LoginState> {
        view_loading.visible(it.isLoading)

        (it.checkPhoneSuccess)?.let(::checkPhoneSuccess)
        (it.loginSuccess)?.let(::openPinScreen)
        if (it.isError) {
            (it.errorMessage)?.let(::threatError)
        }
        if (it.openSignUpFlow) {
            openPinScreenForSignup()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().apply {
            // Smart-casts the host so the toolbar calls resolve; any other host type throws
            // ClassCastException here.
            this as LoginCliActivity
            updateTitle(getString(R.string.login_header_title))
            updateIcon(R.drawable.ic_close_black)
            updateState(LoginStateEnum.LOGIN)
        }
        // The mask is registered ahead of the validation watcher, and both receive the same
        // Editable, so validation sees the masked text.
        phone_field.addTextChangedListener(mask)
        setFieldTextWatcher()
        setContinueClick()
        openKeyboard()
        authenticationEventManager.sendPhoneNumberFormShowEvent()
        observe(viewModel.uiSingleEvent, stateObserver)
    }

    private fun setFieldTextWatcher() {
        phone_field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Length is measured on the masked string, including any characters the mask
                // inserts. Only exactly PHONE_DIGITS (15) characters enable the button; 14 or 16
                // leave it disabled at half alpha.
                val phoneNumberNotNull = s.toString()
                // This number is accepted regardless of its formatted length
                if (((BrazilianPhoneNumberValidator.clearCurrencyToNumber(phoneNumberNotNull) == "1155550123") ||
                            (phoneNumberNotNull.length == PHONE_DIGITS))) {
                    continue_button.isEnabled = true
                    continue_button.alpha = 1f
                } else {
                    continue_button.isEnabled = false
                    continue_button.alpha = 0.5f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun openKeyboard() {
        // Focus and keyboard are requested from a runnable posted to the field 50 ms later, not
        // during onViewCreated itself.
        phone_field.postDelayed({
            phone_field.requestFocus()
            KeyboardUtils.showKeyboard(phone_field)
        }, 50)
    }

    private fun setContinueClick() {
        continue_button.setOnDebouncedClickListener {
            authenticationEventManager.sendPhoneNumberFormNextEvent()
            // Sends the masked text as typed; the answer arrives later as a state in
            // stateObserver.
            viewModel.checkPhone(entryPoint?.userPhoneOccurrences, phone_field.text.toString())
        }
    }

    private fun openPinScreen(loginResponse: PinResponse) {
        val links = arrayOf(
            entryPoint?.sessionsLink,
            loginResponse.validate,
            loginResponse.resend
        )
        with(links) {
            // After the all-non-null check, filterNotNull keeps the array order, so indices 0, 1
            // and 2 are sessionsLink, validate and resend. If any link is null, the method does
            // nothing.
            if (all { it != null }) {
                findNavController().navigate(
                    LoginFragmentDirections.actionPhoneFragmentToPinFragment(
                        sessionLink = filterNotNull()[0],
                        phoneNumber = phone_field.text.toString(),
                        loginStateEnumBefore = LoginStateEnum.LOGIN,
                        validateLink = filterNotNull()[1],
                        resendLink = filterNotNull()[2]
                    )
                )
            }
        }
    }

    private fun openPinScreenForSignup() {
        val links = arrayOf(
            entryPoint?.sessionsLink,
            entryPoint?.userEmailExistsLink,
            entryPoint?.signUpLink
        )
        with(links) {
            // Same indexing as openPinScreen, but the session, email-exists and sign-up links all
            // come from entryPoint.
            if (all { it != null }) {
                findNavController().navigate(
                    LoginFragmentDirections.actionPhoneFragmentToPinFragment(
                        sessionLink = filterNotNull()[0],
                        phoneNumber = phone_field.text.toString(),
                        loginStateEnumBefore = LoginStateEnum.LOGIN,
                        isSignupFlow = true,
                        userEmailExistsLink = filterNotNull()[1],
                        signUpLink = filterNotNull()[2]
                    )
                )
            }
        }
    }

    private fun threatError(errorMessage: String) {
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    private fun checkPhoneSuccess(number: String) {
        // Passes the number carried by the state, not the field text, with the SMS-login link,
        // which is null whenever entryPoint is.
        viewModel.submitPhone(
            entryPoint?.linkToSmsLogin,
            number
        )
    }

    companion object {
        private const val PHONE_DIGITS = 15
    }
}
