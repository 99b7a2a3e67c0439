/*
 * Shows a list of leads in a RecyclerView, inflating one item layout per lead. Every holder gets
 * the lead-details callback, the seen-pro set and its setter, the request and both event managers
 * when it is created. On binding, the holder is filled from the lead at its position. The adapter
 * then sets the title text on each row and hides the header block on every row after the first.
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
import br.com.garsavan.feature_management.tracking.PassiveDistributionDataEvents
import br.com.garsavan.feature_management.tracking.RequestDetailsInstantContactEventManager
import br.com.garsavan.library_login.data.remote.hal.Link

/**
 * The leads list is read directly by index and size, so its order decides which lead's row keeps
 * the header.
 */
class RequestDetailsInstantContactAdapter(
    private val leads: ArrayList<Lead>,
    private val hasSeenProSet: MutableSet<String>?,
    private val request: RequestDetailsResponse?,
    private val eventManager: RequestDetailsInstantContactEventManager,
    private val dialogEventManager: PassiveDistributionDataEvents,
    private val openLeadDetails: (Link, Link, Lead, Int) -> Unit,
    private val setHasSeenPro: (MutableSet<String>) -> Unit
) : RecyclerView.Adapter<RequestDetailsInstantContactViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RequestDetailsInstantContactViewHolder {

        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.view_request_detail_instant_contact_item, parent, false)

        // All holders receive the same hasSeenProSet instance and setHasSeenPro callback, so every
        // row works with one shared set.
        return RequestDetailsInstantContactViewHolder(
            view,
            openLeadDetails,
            hasSeenProSet,
            setHasSeenPro,
            request,
            eventManager,
            dialogEventManager
        )
    }

    override fun getItemCount() = leads.size

    override fun onBindViewHolder(holder: RequestDetailsInstantContactViewHolder, position: Int) {
        val lead = leads[position]
        holder.bind(lead)
        // This runs after bind, so this title text replaces anything bind wrote into that view.
        holder.itemView.findViewById<TextView>(R.id.tv_request_detail_title).text =
            holder.itemView.context.getString(R.string.passive_dist_pro_list_title)
        // Only the first item shows the list header
        if (position != 0) {
            holder.itemView.findViewById<LinearLayout>(R.id.lead_header).visibility =
                View.GONE
        }

    }

    /**
     * Because the view type is the position, each row is its own type. A holder whose header was
     * set to GONE is therefore never recycled into position 0, so the header never has to be made
     * visible again.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
