/*
 * Shows requests as a list with one holder per Request. Each holder gets the openRequestDetails
 * callback when it is created and its Request when it is bound.
 */
package br.com.garsavan.feature_home.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_home.R
import br.com.garsavan.feature_home.presentation.viewholder.RequestsCarouselViewHolder
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link

internal class RequestsCarouselAdapter(
    private val requests: ArrayList<Request>,
    private val openRequestDetails: (selfLink: Link, request: Request, position: Int) -> Unit
) : RecyclerView.Adapter<RequestsCarouselViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestsCarouselViewHolder {
        // The callback is fixed per holder at creation, so recycled holders keep it while binding
        // swaps only the Request.
        return RequestsCarouselViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_requests_item, parent, false),
            openRequestDetails
        )
    }

    override fun getItemCount() = requests.size

    override fun onBindViewHolder(holder: RequestsCarouselViewHolder, position: Int) {
        // All per-item view setup lives in RequestsCarouselViewHolder.bind.
        holder.bind(requests[position])
    }
}
