/*
 * Shows a list of leads in a RecyclerView, one card per lead. It hands every holder the same click
 * callback, seen-set, seen-callback and tracking pair that it received. Rows are bound by position
 * straight from the list, which the adapter only reads.
 */
package br.com.garsavan.library_commons.components.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_core.remote.model.Lead
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link

class LeadsAdapter(
    private val leads: ArrayList<Lead>,
    private val openProDetails: (Link, Link, Lead, Int, Pair<Int, Request>) -> Unit,
    private val hasSeenProSet: MutableSet<String>?,
    private val hasSeenPro: (Set<String>) -> Unit,
    private val trackingInfo: Pair<Int, Request>
) : RecyclerView.Adapter<LeadsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LeadsViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_request_card_lead_item, parent, false),
        openProDetails, hasSeenPro, hasSeenProSet, trackingInfo
    )

    override fun getItemCount() = leads.size

    override fun onBindViewHolder(holder: LeadsViewHolder, position: Int) =
        holder.bind(leads[position])

    /**
     * Returning the position as the view type gives each row its own type. RecyclerView pools
     * holders per type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position
}
