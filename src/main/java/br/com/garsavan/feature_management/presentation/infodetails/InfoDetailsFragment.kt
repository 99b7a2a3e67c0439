/*
 * Shows the info entries of a request, passed in through navigation arguments, as a vertical list,
 * with a back button that pops the navigation stack. On view creation it shows the status bar
 * through the host activity, wires the back button, then reads the embedded info list from the
 * arguments and hands it to InfoDetailsAdapter.
 */
package br.com.garsavan.feature_management.presentation.infodetails

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

class InfoDetailsFragment : InjectionFragment(R.layout.fragment_info_details) {

    private val args by navArgs<InfoDetailsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as NavHostActivity).showStatusBar()
        setBackButton()
        setInfoDetailsList()
    }

    private fun setInfoDetailsList() {
        // The cast throws if _embedded is not a RequestDetailsResponse.Embedded.
        val infoList =
            (args.requestDetails._embedded as RequestDetailsResponse.Embedded).info

        requireView().findViewById<RecyclerView>(R.id.info_details_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // A null info list leaves the RecyclerView without an adapter, so no rows are shown.
            adapter = infoList?.let { InfoDetailsAdapter(it) }
        }
    }

    private fun setBackButton() {
        requireView().findViewById<ImageView>(R.id.back_button).setOnDebouncedClickListener {
            findNavController().popBackStack()
        }
    }
}
