/*
 * Shows the requests passed in the fragment arguments as a vertical list, opens request details
 * when a card or a pro is tapped, and sends a tracking event for each tap. The request list and
 * the seen-pro set come from the arguments and are handed to RequestListAdapter together with
 * three callbacks. A card tap opens details first and then tracks the request click. A pro tap
 * opens details for the request stored in the card's tracking pair, passing the pro link, and then
 * tracks a profile click. Seen-pro sets are saved through SharedPrefController, and navigation
 * requires the host activity to be a NavHostActivity.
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

class OldRequestsFragment : InjectionFragment(R.layout.view_requests_list) {
    /**
     * The cast is non-nullable, so a missing "requests" argument makes the first access throw
     * instead of returning null. The same holds for "pros_set" below.
     */
    private val requests by lazy { arguments?.getSerializable("requests") as ArrayList<Request> }
    private val hasSeenPro by lazy { arguments?.getSerializable("pros_set") as HasSeenPro }
    private val sharedPrefController by lazy { SharedPrefController(requireContext()) }
    private val eventManager: ManagementEventManager by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.requests_list).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // In the pro callback, the second value of trackingInfo is the request the card was bound
        // to, and the first is its adapter position at bind time. The `!!` on the "self" link
        // throws if the request has no such link.
        requireView().findViewById<RecyclerView>(R.id.requests_list).adapter =
            RequestListAdapter(
                requests,
                hasSeenPro.proSet,
                openRequestDetails = { link, request, index ->
                    openRequestDetails(link, request)
                    trackRequestClick(request, index)
                },
                openProDetails = { proDetailsLink, _, lead, leadIndex, trackingInfo ->
                    openRequestDetails(trackingInfo.second._links["self"]!!,
                        trackingInfo.second,
                        proDetailsLink)
                    trackProfileClick(trackingInfo.second, lead, leadIndex, trackingInfo.first)
                },
                setHasSeenPro = {
                    sharedPrefController.setHasSeenProSet(it)
                }
            )
    }

    private fun trackProfileClick(
        request: Request,
        lead: Lead,
        leadIndex: Int,
        cardIndex: Int,
    ) {
        eventManager.sendManagementProfileClickEvent(
            leadIndex,
            cardIndex,
            request.id,
            request.leadsNumber,
            request.status,
            request.rootCategory + ":" + request.category,
            lead.id
        )
    }

    private fun trackRequestClick(request: Request, index: Int) {
        // Passive-distribution requests send a separate event type, and every other status sends
        // the normal click event. Both calls pass the category label twice, built as root and
        // category joined by a colon, for example "A" and "B" give "A:B".
        if (request.status != RequestStatusEnum.PASSIVE_DISTRIBUTION.status) {
            eventManager.sendManagementRequestClickEvent(
                request.rootCategory + ":" + request.category,
                index,
                request.id,
                request.leadsNumber,
                request.status,
                request.rootCategory + ":" + request.category
            )
        } else {
            eventManager.sendManagementRequestPassiveDistStatusClickEvent(
                request.rootCategory + ":" + request.category,
                index,
                request.id,
                request.leadsNumber,
                request.status,
                request.rootCategory + ":" + request.category
            )
        }
    }


    /**
     * This route sends currentState 0 and the profiles link, while the management route below
     * sends 1.
     */
    private fun openInstantContactRequestDetails(link: Link, uuid: String) {
        val bundle = bundleOf(
            "profilesLink" to link,
            "currentState" to 0,
            "requestUuid" to uuid
        )
        (requireActivity() as NavHostActivity).navigateToRequestDetails(bundle)
    }

    private fun openRequestDetails(
        requestLink: Link,
        request: Request,
        proDetailsLink: Link? = null,
    ) {
        // Only an explicit true selects the instant-contact route, so a null or false value falls
        // through to the management details. On this route, requestLink and proDetailsLink are not
        // used, and a null uuid is sent as an empty string.
        if (request.passiveExperiment == true) {
            openInstantContactRequestDetails(
                request.getLink("profiles"), request.uuid ?: ""
            )
        } else {
            // proDetailsLink is null for card taps and set only for pro taps, so the details
            // screen gets a null "proDetailsUrl" unless a pro was tapped.
            val bundle = bundleOf(
                "requestLink" to requestLink,
                "type" to RequestDetailsEnum.MANAGEMENT.type,
                "request" to request,
                "serviceName" to request.category,
                "currentState" to 1,
                "proDetailsUrl" to proDetailsLink
            )
            (requireActivity() as NavHostActivity).navigateToRequestDetails(
                bundle,
            )
        }
    }
}
