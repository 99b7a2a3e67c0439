/*
 * Feeds a fixed list of Info items into a RecyclerView, one row per item, and passes each holder
 * the last index so it can hide the divider on the final row.
 */
package br.com.garsavan.feature_management.presentation.infodetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.Info

class InfoDetailsAdapter(
    private val infoDetailsList: List<Info>
) : RecyclerView.Adapter<InfoDetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoDetailsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_info_details_item,
            parent,
            false
        )
        // For a list of 3 items the holder gets 2, the position of the last row.
        return InfoDetailsViewHolder(view, infoDetailsList.size - 1)
    }

    override fun getItemCount() = infoDetailsList.size

    override fun onBindViewHolder(holder: InfoDetailsViewHolder, position: Int) {
        holder.bind(infoDetailsList[position])
    }
}
