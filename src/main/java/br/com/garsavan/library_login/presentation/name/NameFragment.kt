/*
 * Collects the user's full name during sign-up and forwards it, with the arguments this screen
 * received, to the mail screen. When the view is created it sets the hosting activity's header,
 * focuses the field and wires the debounced continue button. While the fragment is resumed, a text
 * watcher copies each edit into name. A one-second timer reads name on each cycle, then enables or
 * disables the button and toggles the error views. onViewCreated must run before onResume, because
 * the watcher is only assigned there and onResume attaches it.
 */
package br.com.garsavan.library_login.presentation.name

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.presentation.navhost.LoginCliActivity
import br.com.garsavan.library_login.presentation.navhost.LoginStateEnum
import br.com.garsavan.library_login.tracking.AuthenticationEventManager
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show

import kotlinx.android.synthetic.main.fragment_name.*

import org.kodein.di.generic.instance

class NameFragment : InjectionFragment(R.layout.fragment_name) {

    /**
     * Read from the fragment's arguments on first access through NameFragmentArgs.fromBundle,
     * which throws if a required key is missing or null.
     */
    private val args: NameFragmentArgs by navArgs()

    private val authenticationEventManager: AuthenticationEventManager by instance()

    /**
     * Latest text of name_field as stored by the watcher; it starts empty, so the first timer
     * cycle leaves the button disabled.
     */
    private var name: String = ""

    private lateinit var textWatcher: TextWatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as LoginCliActivity).apply {
            updateTitle(getString(R.string.sign_up_header))
            updateIcon(R.drawable.ic_arrow_back)
            updateState(LoginStateEnum.NAME)
        }
        openKeyboard()
        setContinueButtonListener()
        setTextWatcherListener()
        authenticationEventManager.sendFullNameFormShowEvent()
    }

    private fun setContinueButtonListener() {
        continue_button.setOnDebouncedClickListener {
            // The event is sent before navigating, and the name passed on is whatever the watcher
            // last stored rather than a fresh read of the field.
            authenticationEventManager.sendFullNameFormNextEvent()
            openMailScreen()
        }
    }

    private fun openMailScreen() {
        // Argument order must match the mail destination's signature: the typed name goes second,
        // between phoneNumber and mailLink, and the other values pass through unchanged.
        with(args) {
            findNavController().navigate(
                NameFragmentDirections.actionNameFragmentToMailFragment(
                    phoneNumber,
                    name,
                    mailLink,
                    signUpLink,
                    sessionsLink,
                    pinCode
                )
            )
        }
    }

    private fun setTextWatcherListener() {
        // Only afterTextChanged does work; it keeps name in step with the field so that the timer
        // and openMailScreen see the latest text.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                name = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        }
    }

    private fun openKeyboard() {
        // Runs 50 ms later on the main thread, after onViewCreated has returned, so focus and the
        // keyboard are requested once the field is attached.
        name_field.postDelayed({
            name_field.requestFocus()
            KeyboardUtils.showKeyboard(name_field)
        }, 50)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the removal in onPause, so the same watcher is not added twice across pause
        // and resume cycles.
        name_field.addTextChangedListener(textWatcher)
        // Starts the validation loop, which is cancelled in onStop rather than in onPause.
        listenNameTextWatchTimer.start()
    }

    override fun onPause() {
        super.onPause()
        name_field.removeTextChangedListener(textWatcher)
    }

    override fun onStop() {
        super.onStop()
        listenNameTextWatchTimer.cancel()
    }

    // Restarts itself every second to re-validate the typed name until cancelled in onStop
    private val listenNameTextWatchTimer = object : CountDownTimer(1000L, 100L) {
        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() {
            // isEnabled is set only here, from the result; shouldEnableButton itself changes only
            // alpha, the error views and the background.
            continue_button.isEnabled = shouldEnableButton()
            start()
        }
    }

    /**
     * Returns true only for text that contains a space, whose first two space-separated parts are
     * non-empty, and that has at least five non-space characters. For example, "Ana Lima" becomes
     * "AnaLima", which has 7 characters, so the result is true; "Jo Li" becomes "JoLi", which has
     * 4, so the result is false and the error shows.
     */
    private fun shouldEnableButton(): Boolean {
        if (name.isNotEmpty()) {
            if (name.contains(" ")) {
                val names = name.split(" ")
                // Only the first two parts are checked; a leading space, as in " Ana", makes
                // names[0] empty and fails the check.
                val pass = names[0].isNotEmpty() && names[1].isNotEmpty()
                val nameWithOutSpaces = name.filterNot { it == ' ' }
                return if (nameWithOutSpaces.length >= 5 && pass) {
                    setNameState(true)
                    true
                } else {
                    setNameState(false)
                    false
                }
            } else {
                // A single word such as "Maria" shows the error and falls through to return false.
                setNameState(false)
            }
        } else {
            // Empty text hides the error but still disables the button, and continue_button.alpha
            // is set to match the disabled state.
            continue_button.alpha = 0.5f
            resetState()
        }
        return false
    }

    /**
     * Restores the normal field background and hides the error views without changing the button's
     * alpha.
     */
    private fun resetState() {
        error_text.gone()
        error_icon.gone()
        name_field.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_edittext)
    }

    /**
     * worked chooses between the normal and the error look; the error views, button alpha and
     * field background always change together.
     */
    private fun setNameState(worked: Boolean) {
        if (worked) {
            error_text.gone()
            error_icon.gone()
            continue_button.alpha = 1f
            name_field.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_edittext)
        } else {
            error_text.show()
            error_icon.show()
            continue_button.alpha = 0.5f
            name_field.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_error)
        }
    }

}
