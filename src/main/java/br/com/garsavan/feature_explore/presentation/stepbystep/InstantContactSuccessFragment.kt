/*
 * Shows the confirmation after an instant contact request: it prints the category name from its
 * navigation arguments, reports a view event and offers two exits. The profiles button sends a
 * click event and hands the pro link and request UUID to the hosting NavHostActivity. The close
 * button resets navigation to the home graph. Both tracking events send requestId converted to a
 * string.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.tracking.InstantContactSuccessEventManager
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import org.kodein.di.generic.instance

internal class InstantContactSuccessFragment : InjectionFragment(R.layout.fragment_step_by_step_contato_imediato_profiles) {

    private val args: InstantContactSuccessFragmentArgs by navArgs()
    private val eventManager: InstantContactSuccessEventManager by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_root_name).apply {
            text = args.rootName
        }

        view.findViewById<Button>(R.id.bt_profiles).apply {
            setOnDebouncedClickListener {
                openRequestDetails(args.proLink, args.requestUuid)
            }
        }

        view.findViewById<ImageView>(R.id.close_button).setOnDebouncedClickListener {
            navigateToHome()
        }

        // Sits in onViewCreated, so each time the view is recreated, such as on returning from the
        // back stack, the view event is sent again.
        eventManager.sendInstantContactSuccessView(args.requestId.toString())
    }

    private fun navigateToHome() {
        // Pops up to and including the app navigation graph before showing home, so back from home
        // does not return to this screen.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(br.com.garsavan.client.R.id.app_navigation_graph, true)
            .build()

        // view is null once the fragment's view is destroyed, and in that case the navigation is
        // skipped without error.
        view?.findNavController()?.navigate(br.com.garsavan.client.R.id.featureHomeNavGraph, bundleOf(), navOptions)
    }

    /**
     * The click event is sent before navigating. The host activity must be a NavHostActivity,
     * since the cast throws for any other host.
     */
    private fun openRequestDetails(link: Link, uuid: String) {
        eventManager.sendInstantContactSuccessClick(args.requestId.toString())
        val bundle = bundleOf(
            "profilesLink" to link,
            "currentState" to 0,
            "requestUuid" to uuid
        )
        (requireActivity() as NavHostActivity).navigateToRequestDetails(bundle)
    }
}
