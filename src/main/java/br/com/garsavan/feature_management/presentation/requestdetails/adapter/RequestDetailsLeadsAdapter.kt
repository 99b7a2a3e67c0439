/*
 * Feeds a list of leads into a RecyclerView, one inflated row per lead. Every row gets the same
 * shared seen-leads set and the two callbacks, so each holder can open details and report newly
 * seen leads itself.
 */
package br.com.garsavan.feature_management.presentation.requestdetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.Lead
import br.com.garsavan.library_login.data.remote.hal.Link

class RequestDetailsLeadsAdapter(
    private val leads: ArrayList<Lead>,
    private val hasSeenProSet: MutableSet<String>?,
    private val openLeadDetails: (Link, Link, Lead, Int) -> Unit,
    private val setHasSeenPro: (Set<String>) -> Unit,
) : RecyclerView.Adapter<RequestDetailsLeadsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestDetailsLeadsViewHolder {
        return RequestDetailsLeadsViewHolder(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_request_detail_lead_item, parent, false),
            openLeadDetails = openLeadDetails,
            hasSeenProSet = hasSeenProSet,
            setHasSeenPro = setHasSeenPro
        )
    }

    override fun getItemCount() = leads.size

    override fun onBindViewHolder(holder: RequestDetailsLeadsViewHolder, position: Int) {
        holder.bind(leads[position])
        if (position != 0) holder.itemView.findViewById<LinearLayout>(R.id.lead_header).visibility = View.GONE
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only recycled for the same position
        // and the header hidden for rows after the first never leaks into row 0.
        return position
    }

}
