/*
 * Shows a confirmation screen after a message is sent to a professional. It fills the description
 * from the navigation arguments and sends a show event when the view is built. Tapping the button
 * sends a finish event and returns to the request details screen.
 */
package br.com.garsavan.feature_management.presentation.promessage

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.tracking.ProMessageEventManager
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import org.kodein.di.generic.instance

class ProMessageSuccessFragment : InjectionFragment(R.layout.fragment_pro_message_success) {

    private val args: ProMessageSuccessFragmentArgs by navArgs()
    /**
     * Kodein resolves this lazily, so the lookup happens when the first event is sent.
     */
    private val eventManager by instance<ProMessageEventManager>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().apply {

            findViewById<AppCompatTextView>(R.id.pro_message_success_description).text =
                getString(
                    R.string.pro_message_success_description,
                    args.proName
                )

            findViewById<ConstraintLayout>(R.id.pro_message_success_button).setOnDebouncedClickListener {
                // When no professional details were passed, the profile id sent is the text
                // "null", because calling toString on a null value gives that string.
                eventManager.sendProMessageSuccessClickFinishEvent(
                    userId = args.cliId.toString(),
                    profileId = args.proDetails?.id.toString(),
                    requestId = args.requestDetails.id.toString()
                )
                // Passing false keeps the request details destination and removes only the screens
                // above it.
                findNavController().popBackStack(R.id.requestDetailsFragment, false)
            }
        }

        // This runs on each view creation, so a rebuilt view sends the show event again.
        onViewScreen()
    }

    private fun onViewScreen() {
        eventManager.sendProMessageSuccessShowEvent(
            userId = args.cliId.toString(),
            profileId = args.proDetails?.id.toString(),
            requestId = args.requestDetails.id.toString()
        )
    }
}
