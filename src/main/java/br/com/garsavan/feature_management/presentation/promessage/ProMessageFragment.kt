/*
 * Shows a compose screen for messaging a pro about a service request, filled entirely from
 * navigation arguments: the service name, the pro's name, a circle-cropped avatar and a text box
 * pre-filled with the client's name. Tapping send logs an analytics event and then hands the pro's
 * "send_message" link, the ids, the request uuid and the current text to the view model. The
 * fragment observes the view model's state and, once isLoaded is true, asks the host activity to
 * open the success screen with a bundle built from the same arguments.
 */
package br.com.garsavan.feature_management.presentation.promessage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.tracking.ProMessageEventManager
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.presentation.extension.observe
import com.bumptech.glide.Glide
import org.kodein.di.generic.instance

class ProMessageFragment : InjectionFragment(R.layout.fragment_pro_message) {

    /**
     * Lazily read from the fragment's arguments via ProMessageFragmentArgs.fromBundle, so a bundle
     * missing requestDetails, cliName or cliId throws on first access here.
     */
    private val args by navArgs<ProMessageFragmentArgs>()

    private val viewModel: ProMessageViewModel by instance()
    private val eventManager: ProMessageEventManager by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val requestDetails = args.requestDetails
        val proDetails = args.proDetails

        requireView().findViewById<AppCompatTextView>(R.id.pro_message_category).text =
            requestDetails.serviceName
        requireView().findViewById<AppCompatTextView>(R.id.pro_message_name).text =
            proDetails?.name
        Glide.with(requireContext())
            .load(proDetails?.picture)
            .circleCrop()
            .into(requireView().findViewById(R.id.pro_message_avatar))

        // The text box starts as the pro_message_box template with the client's name; sendMessage
        // reads whatever it holds at tap time, edits included.
        requireView().findViewById<AppCompatEditText>(R.id.pro_message)
            .setText(getString(R.string.pro_message_box, args.cliName))

        requireView().findViewById<ConstraintLayout>(R.id.pro_message_send_button).setOnDebouncedClickListener {
            eventManager.sendProMessageClickSendButtonEvent(
                args.cliId.toString(),
                args.proDetails?.id.toString(),
                args.requestDetails.id.toString()
            )
            // The event is logged before the send is requested, and both happen on every debounced tap.
            sendMessage()
        }

        requireView().findViewById<ImageView>(R.id.back_button).setOnDebouncedClickListener {
            findNavController().popBackStack()
        }

        // stateObserver is a property and is already built when onViewCreated runs, because
        // property initializers run at construction.
        observe(this, viewModel.stateLiveData, stateObserver)

        viewModel.init()

        // The show event is logged each time the view is created, after the view model's init
        // call.
        eventManager.sendProMessageShowEvent(
            args.cliId.toString(),
            args.proDetails?.id.toString(),
            args.requestDetails.id.toString()
        )
    }

    /**
     * Only isLoaded is acted on; isLoading and isError cause no visible change in this fragment.
     */
    private val stateObserver = Observer<ProMessageState> { state ->
        if (state.isLoaded) {
            showSuccessView()
        }
    }

    private fun sendMessage() {
        // Without proDetails, the link, pro id and pro user id all pass as null, while the request
        // id and cliId are always present.
        viewModel.sendMessage(
            args.proDetails?.getLink("send_message"),
            args.proDetails?.id,
            args.proDetails?.user?.id,
            args.cliId,
            args.requestDetails.id,
            args.requestUuid,
            requireView().findViewById<AppCompatEditText>((R.id.pro_message)).text.toString()
        )
    }

    /**
     * The cast requires the host activity to be a NavHostActivity; any other host throws
     * ClassCastException. proName repeats proDetails.name as its own key.
     */
    private fun showSuccessView() {
        val arguments = bundleOf(
            "proName" to args.proDetails?.name,
            "proDetails" to args.proDetails,
            "requestDetails" to args.requestDetails,
            "cliId" to args.cliId
        )
        (requireActivity() as NavHostActivity).navigateToProMessageSuccess(arguments)
    }
}
