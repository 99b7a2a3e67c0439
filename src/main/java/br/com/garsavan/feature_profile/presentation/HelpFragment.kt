/*
 * Help screen offering chat, email and back actions. On view creation it shows the status bar
 * through the host activity, wires three debounced click handlers, then sends a page-view event.
 * Each chat or email click sends its tracking event first, then starts the action. The handlers
 * use requireView, so they can only be set once the view exists, which is why they run inside
 * onViewCreated after super.
 */
package br.com.garsavan.feature_profile.presentation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_profile.R
import br.com.garsavan.feature_profile.tracking.ProfileEventManager
import br.com.garsavan.library_commons.presentation.extension.openChat
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.utils.IntentUtils
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import org.kodein.di.generic.instance

class HelpFragment : InjectionFragment(R.layout.fragment_help) {

    private val args: HelpFragmentArgs by navArgs()
    private val profileEventManager: ProfileEventManager by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a NavHostActivity; the cast throws ClassCastException under any other
        // activity.
        with(requireActivity() as NavHostActivity) {
            showStatusBar()
        }

        setEmailClick()
        setChatClick()
        setBackButton()

        profileEventManager.sendHelpPageView()
    }

    private fun setChatClick() {
        requireView().findViewById<ConstraintLayout>(R.id.chat_layout).setOnDebouncedClickListener {
            profileEventManager.sendProfileHelpClickChat()
            openChat()
        }
    }

    private fun setEmailClick() {
        // Context and strings are resolved when the click happens, so requireContext and getString
        // throw if the fragment is no longer attached.
        requireView().findViewById<ConstraintLayout>(R.id.mail_layout).setOnDebouncedClickListener {
            profileEventManager.sendProfileHelpClickMail()
            IntentUtils.openMail(
                requireContext(),
                getString(R.string.garsavan_email),
                getString(
                    R.string.data_choose_email
                )
            )
        }
    }

    private fun setBackButton() {
        // Returns to the previous destination in the back stack; the Boolean result of
        // popBackStack is ignored.
        requireView().findViewById<ImageView>(R.id.back_button).setOnDebouncedClickListener { findNavController().popBackStack() }
    }
}
