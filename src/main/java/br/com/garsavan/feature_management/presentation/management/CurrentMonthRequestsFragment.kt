/*
 * Lists the current month's requests in a vertical RecyclerView and routes row taps and
 * professional-profile taps to the request details screen, sending a tracking event for each tap.
 * The requests and the seen-pro set come from the fragment arguments under REQUESTS and PROS_SET.
 * Updates to the seen set are written through SharedPrefController. openRequestDetails either
 * starts the instant-contact details for passive-experiment requests or opens the standard details
 * with the request, its link and an optional pro link.
 */
package br.com.garsavan.feature_management.presentation.management

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.HasSeenPro
import br.com.garsavan.feature_management.tracking.ManagementEventManager
import br.com.garsavan.library_commons.components.widget.RequestStatusEnum
import br.com.garsavan.library_commons.presentation.fragment.InjectionFragment
import br.com.garsavan.library_commons.utils.RequestDetailsEnum
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.model.Lead
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link

import org.kodein.di.generic.instance

class CurrentMonthRequestsFragment : InjectionFragment(R.layout.view_requests_list) {

    /**
     * Read lazily on first use; if the arguments bundle or key is missing, the cast to a non-null
     * type throws.
     */
    private val requests by lazy { arguments?.getSerializable(REQUESTS) as ArrayList<Request> }
    private val hasSeenPro by lazy { arguments?.getSerializable(PROS_SET) as HasSeenPro }
    private val sharedPrefController by lazy { SharedPrefController(requireContext()) }

    /**
     * Resolved through Kodein injection when first accessed.
     */
    private val eventManager: ManagementEventManager by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRequestsList()
    }

    private fun setupRequestsList() {
        requireView().findViewById<RecyclerView>(R.id.requests_list).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // For a profile tap, trackingParam carries the card index first and the request
            // second; the request's "self" link is used as the details link, and the tapped pro
            // link is passed along.
            adapter = RequestListAdapter(
                requests = requests,
                hasSeenProSet = hasSeenPro.proSet,
                openRequestDetails = { requestLink, request, index ->
                    openRequestDetails(requestLink, request)
                    trackRequestClick(request, index)
                },
                openProDetails = { proDetailsLink, _ , lead, leadIndex, trackingParam ->
                    val request = trackingParam.second
                    val requestLink = request._links["self"]
                    openRequestDetails(requestLink, request, proDetailsLink)
                    trackProfileClick(request, lead, leadIndex, trackingParam.first)
                },
                setHasSeenPro = {
                    sharedPrefController.setHasSeenProSet(it)
                }
            )
        }
    }

    /**
     * Category is sent as "root:category"; for example, root "home" and category "cleaning" give
     * "home:cleaning".
     */
    private fun trackProfileClick(request: Request, lead: Lead, leadIndex: Int, cardIndex: Int) {
        eventManager.sendManagementProfileClickEvent(
            leadIndex,
            cardIndex,
            request.id,
            request.leadsNumber,
            request.status,
            "${request.rootCategory}:${request.category}",
            lead.id
        )
    }

    private fun trackRequestClick(request: Request, index: Int) {
        // Passive-distribution requests are reported through a separate event. Both events carry
        // the same fields, with label and categorySlug set to the same joined string.
        if (request.status != RequestStatusEnum.PASSIVE_DISTRIBUTION.status) {
            eventManager.sendManagementRequestClickEvent(
                label = "${request.rootCategory}:${request.category}",
                index = index,
                requestId = request.id,
                leadCount = request.leadsNumber,
                distributionState = request.status,
                categorySlug = "${request.rootCategory}:${request.category}"
            )
        } else {
            eventManager.sendManagementRequestPassiveDistStatusClickEvent(
                label = "${request.rootCategory}:${request.category}",
                index = index,
                requestId = request.id,
                leadCount = request.leadsNumber,
                distributionState = request.status,
                categorySlug = "${request.rootCategory}:${request.category}"
            )
        }
    }

    /**
     * Opens details by the profiles link and uuid only, with state 0 as in the standard path.
     */
    private fun openInstantContactRequestDetails(link: Link, uuid: String) {
        val bundle = bundleOf(
            "profilesLink" to link,
            "currentState" to 0,
            "requestUuid" to uuid
        )
        (requireActivity() as NavHostActivity).navigateToRequestDetails(bundle = bundle)
    }

    private fun openRequestDetails(
        requestLink: Link,
        request: Request,
        proDetailsLink: Link? = null
    ) {
        // passiveExperiment is nullable, so only an explicit true takes the instant-contact path,
        // which ignores requestLink and proDetailsLink.
        if (request.passiveExperiment == true) {
            // A request without a uuid passes an empty string.
            openInstantContactRequestDetails(request.getLink("profiles"), request.uuid.orEmpty())
            return
        }
        // All other requests open details with this page's tab (0) as the state that back returns to;
        // proDetailsUrl is null for plain row clicks.
        val bundle = bundleOf(
            "requestLink" to requestLink,
            "type" to RequestDetailsEnum.MANAGEMENT.type,
            "request" to request,
            "serviceName" to request.category,
            "currentState" to 0,
            "proDetailsUrl" to proDetailsLink
        )
        (requireActivity() as NavHostActivity).navigateToRequestDetails(bundle = bundle)
    }

    /**
     * Keys read by the lazy requests and hasSeenPro properties from the fragment arguments.
     */
    companion object {
        private const val REQUESTS = "requests"
        private const val PROS_SET = "pros_set"
    }
}
