/*
 * Lists leads in a RecyclerView with the zero-leads row layout, giving each holder the shared
 * seen-leads set, the request, two event managers and the callbacks. After each bind the adapter
 * overrides the row title and hides the header on every row but the first.
 */
package br.com.garsavan.feature_management.presentation.requestdetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.Lead
import br.com.garsavan.feature_management.domain.model.RequestDetailsResponse
import br.com.garsavan.feature_management.tracking.ManagementEventManager
import br.com.garsavan.feature_management.tracking.PassiveDistributionDataEvents
import br.com.garsavan.library_login.data.remote.hal.Link

class RequestDetailsZeroLeadsAdapter(
    private val leads: ArrayList<Lead>,
    private val hasSeenProSet: MutableSet<String>?,
    private val request: RequestDetailsResponse?,
    private val eventManager: ManagementEventManager,
    private val dialogEventManager: PassiveDistributionDataEvents,
    private val openLeadDetails: (Link, Link, Lead, Int) -> Unit,
    private val setHasSeenPro: (Set<String>) -> Unit,
) : RecyclerView.Adapter<RequestDetailsZeroLeadsViewHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestDetailsZeroLeadsViewHolder {
        return RequestDetailsZeroLeadsViewHolder(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_request_detail_zero_lead_item, parent, false),
            openLeadDetails = openLeadDetails,
            hasSeenProSet = hasSeenProSet,
            setHasSeenPro = setHasSeenPro,
            request = request,
            eventManager, dialogEventManager
        )
    }

    override fun getItemCount() = leads.size

    override fun onBindViewHolder(holder: RequestDetailsZeroLeadsViewHolder, position: Int) {
        holder.bind(leads[position])
        // Set after bind, so this title replaces any title the holder may have written.
        holder.itemView.findViewById<TextView>(R.id.tv_request_detail_title)
            .text = holder.itemView.context.getString(R.string.passive_dist_pro_list_title)
        if (position != 0) holder.itemView.findViewById<LinearLayout>(R.id.lead_header).visibility = View.GONE
    }

    /**
     * A unique type per position keeps each holder tied to one position, so a row with a hidden
     * header is never recycled into row 0.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
