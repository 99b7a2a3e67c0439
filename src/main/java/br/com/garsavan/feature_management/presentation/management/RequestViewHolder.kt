/*
 * Draws one request card in the management list, plus an optional date header above it. The
 * adapter must call header() before bind(), because bind reads the stored flag to decide whether
 * the header is shown or hidden. Binding wires the card with the seen-pro callback, a tracking
 * pair of position and request, the pro callback, and the embedded leads, then sets a debounced
 * tap that opens the request details.
 */
package br.com.garsavan.feature_management.presentation.management

import android.view.View
import android.widget.TextView
import br.com.garsavan.client.R
import br.com.garsavan.library_commons.components.widget.RequestCardView
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.DateUtils
import br.com.garsavan.library_core.remote.model.Lead
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link
import java.util.Date

class RequestViewHolder(
    itemView: View,
    private val openRequestDetails: (
        link: Link,
        request: Request,
        index: Int
    ) -> Unit,
    private val openProDetails: (
        proDetailsLink: Link,
        link: Link,
        lead: Lead,
        index: Int,
        trackingInfo: Pair<Int, Request>
    ) -> Unit,
    private val hasSeenPro: (value: Set<String>) -> Unit,
    private val hasSeenProSet: Set<String>?
) :
    BaseViewHolder<Request>(itemView) {
    private var showHeader: Boolean = false
    private val requestCardView: RequestCardView = itemView.findViewById(R.id.request_card_view)
    private val dateHeader: TextView = itemView.findViewById(R.id.date_text)
    override fun bind(element: Request) {
        requestCardView.setHasSeenProLister(hasSeenPro)
        // The position in this pair is read once at bind time. The tap listener below reads
        // adapterPosition again at the moment of the click.
        requestCardView.setTrackingInfo(Pair(adapterPosition, element))
        requestCardView.setProListener(openProDetails)
        // This cast throws if `_embedded` is null or not a Request.Embedded.
        requestCardView.initStatus(
            element.status,
            element.createdAt,
            (element._embedded as Request.Embedded).leads,
            hasSeenProSet
        )
        requestCardView.setCategoryName(element.rootCategory)
        requestCardView.setServiceName(element.category)
        // The header is hidden explicitly because recycled holders may still show a header from an
        // earlier item.
        if (showHeader) showDateHeader(element.createdAt) else dateHeader.gone()
        requestCardView.setOnDebouncedClickListener {
            openRequestDetails(
                element._links["self"]!!,
                element,
                adapterPosition
            )
        }
    }

    private fun showDateHeader(date: Date) {
        dateHeader.show()
        dateHeader.text = DateUtils.getDateFormatted(date)
    }

    /**
     * Only stores the flag, which takes effect on the next bind().
     */
    fun header(showHeader: Boolean) {
        this.showHeader = showHeader
    }
}
