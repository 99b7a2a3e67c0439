/*
 * Drives the phone PIN verification screen: it sets the host activity's title, icon and login
 * state from the navigation arguments, wires the token input and buttons to PinViewModel, and
 * reacts to PinState emissions. While the fragment is resumed it asks Play services for SMS user
 * consent and listens for the consent intent, whose result may carry a four-digit code that fills
 * the input and, at full PIN length, is checked at once. A successful PIN check leads to a session
 * load, a loaded session marks the host as logged in, and a returned pin code moves the signup
 * flow on to the name screen.
 */
package br.com.garsavan.library_login.presentation.pin

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.domain.model.UserToken
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.library_login.presentation.navhost.LoginStateEnum
import br.com.garsavan.library_login.tracking.AuthenticationEventManager
import br.com.garsavan.library_login.utils.BrazilianPhoneNumberValidator
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_login.utils.PhoneTokenReceiver
import br.com.garsavan.library_login.utils.hideKeyboard
import br.com.garsavan.library_commons.presentation.extension.observe
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.showSnackBarError
import br.com.garsavan.library_login.utils.showSnackBarSuccess
import br.com.garsavan.library_login.utils.visible
import br.com.garsavan.library_login.utils.widget.customTokenInput.CustomTokenInput
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.io.Serializable
import kotlin.text.Regex
import kotlinx.android.synthetic.main.fragment_pin.*
import org.kodein.di.generic.instance

class PinFragment : InjectionFragment(R.layout.fragment_pin) {
    private val viewModel: PinViewModel by instance()
    private val args: PinFragmentArgs by navArgs()
    private val authenticationEventManager: AuthenticationEventManager by instance()

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started. A cancelled consent or a result without data falls through the
     * `when` and is ignored.
     */
    private val smsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when {
                ((result.resultCode == Activity.RESULT_OK) && (result.data != null)) -> {
                    val message: String? =
                        result.data!!.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // Example: "Your code is 1234 ok" matches " 1234 " and yields "1234"; a
                    // message with no four-digit run between whitespace gives null, so nothing is
                    // filled.
                    val phoneToken = message?.let {
                        // The first group is the whole match, surrounding whitespace included, so
                        // whitespace is trimmed: " 1234 " becomes "1234".
                        gnSmsRegex.find(it)?.groups?.first()?.value?.trim()
                    }
                    if (!phoneToken.isNullOrBlank()) {
                        fillTokenInputWithReceivedMessage(phoneToken)
                    }
                }
            }
        }

    /**
     * Lazy, so onResume and onPause use the same instance; unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered.
     */
    private val phoneTokenReceiver: PhoneTokenReceiver by lazy {
        PhoneTokenReceiver { intent ->
            try {
                // A missing consent activity is caught and printed so the screen does not crash;
                // the user can still type the code.
                smsResultLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the receiver is registered only while the screen is in the
        // foreground.
        registerPhoneTokenReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterPhoneTokenReceiver()
        KeyboardUtils.hideKeyboard(requireActivity())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Coming from LOGIN shows a back arrow and the PIN state; any other previous state shows a
        // close icon and SIGNED_UP. Both branches cast the host to LoginCliActivity, so any other
        // host throws ClassCastException.
        if (args.loginStateEnumBefore == LoginStateEnum.LOGIN) {
            (requireActivity() as LoginCliActivity).run {
                updateTitle(getString(R.string.pin_header_title))
                updateIcon(R.drawable.ic_arrow_back)
                updateState(LoginStateEnum.PIN)
            }
        } else {
            (requireActivity() as LoginCliActivity).run {
                updateTitle(getString(R.string.pin_header_title))
                updateIcon(R.drawable.ic_close_black)
                updateState(LoginStateEnum.SIGNED_UP)
            }
        }
        viewModel.isSignupFlow.value = args.isSignupFlow

        // The raw argument is reduced to digits and then reformatted before the view model stores
        // it.
        viewModel.phoneNumber.value =
            BrazilianPhoneNumberValidator.formatPhoneToBrazil(
                BrazilianPhoneNumberValidator.clearCurrencyToNumber(args.phoneNumber)
            )

        tokenInput.setFocusNextOnTextChange()
        setContinueButtonValidationListener()
        setPhoneNumber()
        setContinueClick()
        setNotReceivedClick()
        authenticationEventManager.sendPhoneValidationFormShowEvent()
        // Subscribed last, after every listener is set, so emissions find a fully wired screen.
        observe(viewModel.uiSingleEvent, stateObserver)
    }

    private fun setContinueButtonValidationListener() {
        tokenInput.setOnTextChangeListener {
            val length = tokenInput.getText().length
            // Continue is enabled only when exactly PIN_LENGTH characters are entered; shorter
            // input leaves it disabled at half opacity.
            val valid = length == CustomTokenInput.PIN_LENGTH
            continue_button.isEnabled = valid
            continue_button.alpha = if (valid) {
                1f
            } else {
                .5f
            }
        }
    }

    private fun setNotReceivedClick() {
        pin_not_received_button.setOnDebouncedClickListener {
            authenticationEventManager.sendPhoneValidationFormAlternativeEvent()
            hideKeyboard()
            // The sheet shows the unformatted phone argument. CHANGE_NUMBER goes back to the phone
            // screen, and any other choice resends the code through resendLink.
            PinBottomSheet(
                requireContext(),
                args.phoneNumber,
                authenticationEventManager,
                action = { value ->
                    when (value) {

                        PinEnum.CHANGE_NUMBER -> {
                            findNavController().navigate(PinFragmentDirections.actionPinFragmentToPhoneFragment())
                        }
                        else -> {
                            viewModel.resend(args.resendLink)
                        }
                    }
                })
        }
    }

    /**
     * Each field is checked on its own, so one emission can trigger several actions. The error
     * snackbar needs both isError and a non-null message, but the message text is not passed on.
     */
    private val stateObserver = Observer<PinState> {
        view_loading.visible(it.isLoading)

        it.pinSuccess?.let(::loadSession)
        it.sessionSuccess?.let { threatSuccess() }
        it.pinCode?.let(::goToSignupFlow)
        if (it.isError && it.errorMessage != null) {
            showResendErrorSnackBar()
        }
        if (it.resendSuccess) {
            showResendSnackBarSuccess()
        }
    }

    private fun setPhoneNumber() {
        phone_text.text = args.phoneNumber
    }

    private fun showResendErrorSnackBar() {
        showSnackBarError()
    }

    private fun showResendSnackBarSuccess() {
        showSnackBarSuccess()
    }

    private fun setContinueClick() {
        continue_button.setOnDebouncedClickListener {
            authenticationEventManager.sendPhoneValidationFormNextEvent()
            viewModel.checkPin(tokenInput.getText(), args.validateLink)
        }
    }

    /**
     * The validation event is tracked before the session request starts.
     */
    private fun loadSession(userToken: UserToken) {
        authenticationEventManager.sendPhoneValidated()
        viewModel.loadSession(userToken, args.sessionLink)
    }

    private fun threatSuccess() {
        noticeHasSession()
    }

    private fun noticeHasSession() {
        (requireActivity() as LoginCliActivity).run {
            updateState(LoginStateEnum.LOGGED_IN)
            noticeHasSession()
        }
    }

    private fun goToSignupFlow(pin: String) {
        // Navigates only when every signup argument is present
        val values = arrayOf<Serializable?>(
            args.phoneNumber,
            args.userEmailExistsLink,
            args.signUpLink,
            args.sessionLink
        )
        if (values.all { it != null }) {
            // Once all four values are known to be non-null, filterNotNull keeps their order, so
            // the destructuring and casts line up with the array. If any is null, no navigation
            // happens and the pin is dropped.
            val (phoneNumber, userEmailExistsLink, signUpLink, sessionLink) = values.filterNotNull()
            findNavController().navigate(
                PinFragmentDirections.actionPinFragmentToNameFragment(
                    phoneNumber as String,
                    userEmailExistsLink as Link,
                    signUpLink as Link,
                    sessionLink as Link,
                    pin
                )
            )
        }
    }

    private fun registerPhoneTokenReceiver() {
        // A null sender means a consent prompt for a message from any number; this is requested
        // again on every resume.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)

        // SEND_PERMISSION limits the broadcasts this receiver accepts to senders holding that Play
        // services permission.
        requireContext().registerReceiver(
            phoneTokenReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    private fun unregisterPhoneTokenReceiver() {
        requireContext().unregisterReceiver(phoneTokenReceiver)
    }

    private fun fillTokenInputWithReceivedMessage(phoneToken: String) {
        // The input is always filled, but the code is only checked when its length equals
        // PIN_LENGTH.
        tokenInput.setInputValue(phoneToken)
        if (phoneToken.length == CustomTokenInput.PIN_LENGTH) {
            viewModel.checkPin(phoneToken, args.validateLink)
        }
    }

    companion object {
        /**
         * Lazy in the companion, so the pattern is compiled once and shared by every instance. It
         * needs whitespace on both sides, so a code at the very start or end of the message, with
         * no whitespace around it, is not matched.
         */
        private val gnSmsRegex by lazy { Regex("(\\s)([0-9]{4})(\\s)") }
    }
}
