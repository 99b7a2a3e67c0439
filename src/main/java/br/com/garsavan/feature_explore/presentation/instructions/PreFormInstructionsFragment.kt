/*
 * Shows the instruction screen for a category before the user opens a request form. The bottom
 * navigation is hidden while the screen is shown. Navigation arguments supply the form link, root
 * name, category name, cluster and deeplink flag. The category name is also saved in the instance
 * state, and after a recreation that saved value replaces the argument value. The start button
 * hands these values to the host activity and then records the click. The back button either jumps
 * to the home graph, when the screen came from a deeplink, or does a normal back press. A page
 * view is sent every time the view is created.
 */
package br.com.garsavan.feature_explore.presentation.instructions

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.NavOptions

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment

import com.google.android.material.button.MaterialButton

import org.kodein.di.generic.instance

class PreFormInstructionsFragment :
    InjectionFragment(
        R.layout.fragment_pre_form_instructions
    ) {

    private val trackingManager: PreFormInstructionsTrackingManager by instance()
    private val args by navArgs<PreFormInstructionsFragmentArgs>()
    /**
     * These are lazy, so the arguments are only read on first use, when the fragment's arguments
     * are sure to be set.
     */
    private val rootName: String by lazy { args.rootName }
    private val fromDeeplink: Boolean by lazy { args.fromDeeplink }
    private var categoryName: String = ""
    private lateinit var cluster: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).showBottomNav(false)
        // A missing category becomes an empty string, so the title and the outgoing bundle never
        // carry null.
        categoryName = args.categoryName ?: ""
        cluster = args.cluster ?: ""

        // This must run after the line that reads the argument, so that on recreation the saved
        // name wins over the argument.
        restoreCategoryNameValue(savedInstanceState)
        setupView()

        trackingManager.sendPageView()
    }

    private fun setupView() {
        requireView().findViewById<TextView>(R.id.txtTitle).text = categoryName

        requireView().findViewById<MaterialButton>(R.id.btStartOrderSolicitation)
            .setOnClickListener {
                // The keys here are the same strings that PreFormInstructionsFragmentArgs uses for
                // its own bundle.
                val bundle = bundleOf(
                    "formLink" to args.formLink,
                    "rootName" to rootName,
                    "categoryName" to categoryName,
                    "cluster" to cluster
                )

                (requireActivity() as NavHostActivity).navigateToPreFormRequests(bundle)

                trackingManager.sendPreFormInstructionsButtonClick()
            }

        requireView().findViewById<AppCompatImageButton>(R.id.btBack)
            .setOnClickListener {
                if (fromDeeplink) {
                    navigateFromDeeplink()
                } else {
                    // Outside a deeplink there is a real previous screen, so the ordinary back
                    // behaviour is used.
                    requireActivity().onBackPressed()
                }
            }
    }

    private fun navigateFromDeeplink() {
        val navController = findNavController()

        // The home graph is looked up as a node inside the parent graph of the current
        // destination. If any step yields null, no navigation takes place.
        val node = navController.currentDestination
            ?.parent
            ?.findNode(br.com.garsavan.client.R.id.featureHomeNavGraph)

        // Pop everything up to and including the app graph before opening the home graph.
        val options = NavOptions.Builder()
            .setPopUpTo(br.com.garsavan.client.R.id.app_navigation_graph, true)
            .build()

        node?.let { destination ->
            navController.navigate(destination.id, null, options)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(CATEGORY_NAME, categoryName)
    }

    private fun restoreCategoryNameValue(savedInstanceState: Bundle?) {
        if (savedInstanceState != null)
            // If the key is missing from a restored bundle, the name becomes empty.
            categoryName = savedInstanceState.getString(CATEGORY_NAME) ?: ""
    }

    companion object {
        const val CATEGORY_NAME = "category_name"
    }
}
