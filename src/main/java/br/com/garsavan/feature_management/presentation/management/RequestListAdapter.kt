package br.com.garsavan.feature_management.presentation.management

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.client.R
import br.com.garsavan.library_commons.utils.DateUtils
import br.com.garsavan.library_core.remote.model.Lead
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link

/**
 * Binds requests in list order and puts a date header above an item whose formatted creation date
 * differs from the previous one in the list.
 */
class RequestListAdapter(
    private val requests: ArrayList<Request>,
    private val hasSeenProSet: Set<String>?,
    private var date: String? = null,
    private var showHeader: Boolean = false,
    private val openRequestDetails: (link: Link, request: Request, index: Int) -> Unit,
    private val openProDetails: (
        proDetailsLink: Link,
        link: Link,
        lead: Lead,
        index: Int,
        trackingInfo: Pair<Int, Request>
    ) -> Unit,
    private val setHasSeenPro: (value: Set<String>) -> Unit
) : RecyclerView.Adapter<RequestViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_request_card_holder,
            parent, false
        )
        return RequestViewHolder(
            view,
            openRequestDetails = openRequestDetails,
            this.openProDetails,
            setHasSeenPro,
            hasSeenProSet
        )
    }

    override fun getItemCount(): Int {
        return requests.size
    }

    /**
     * setDateHeader must run before header() so the holder gets this position's flag, not the
     * previous one.
     */
    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        val request = requests[position]
        setDateHeader(position, DateUtils.getDateFormatted(request.createdAt))
        holder.header(showHeader)
        holder.bind(request)
    }

    // Shows the date header only on the first item of each date.
    private fun setDateHeader(position: Int, dateElement: String) {
        // The outcome compares against the previous item in the list, not bind order. Position 0
        // always gets a header.
        if (position == 0 || DateUtils.getDateFormatted(requests[position - 1].createdAt) != dateElement) {
            showHeader = true
            date = dateElement
        } else {
            showHeader = false
        }
    }

    /**
     * Each position is its own view type, so a holder is only recycled for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
