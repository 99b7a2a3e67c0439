/*
 * Binds one lead to a card. The card background shows whether the lead's id is in the shared
 * seen-set, and the avatar is either a circle-cropped Glide image or a short text placeholder. A
 * debounced tap reports the lead and its position, adds the id to the seen-set and passes the
 * whole set to hasSeenPro. The set is the single instance the adapter gives every holder. A card's
 * background only changes on its next bind, not at the moment it is tapped.
 */
package br.com.garsavan.library_commons.components.widget

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_core.remote.model.Lead
import br.com.garsavan.library_core.remote.model.Request
import br.com.garsavan.library_login.data.remote.hal.Link
import com.bumptech.glide.Glide

class LeadsViewHolder(
    itemView: View,
    private val openProDetails: (Link, Link, Lead, Int, Pair<Int, Request>) -> Unit,
    private val hasSeenPro: (Set<String>) -> Unit,
    private val hasSeenProSet: MutableSet<String>?,
    private val trackingInfo: Pair<Int, Request>
) : BaseViewHolder<Lead>(itemView) {

    override fun bind(element: Lead) {
        // With a null seen-set no background is assigned, so the card keeps whatever it already
        // had.
        setHoverBackground(element)

        // Any picture URL containing "missing" counts as no picture. The placeholder takes the
        // first two characters of the name, or the whole name when it is shorter than that.
        if (element.picture.contains("missing")) {
            // Both branches set both holders' visibility because a reused holder may have shown
            // the other branch last time. INVISIBLE keeps the space reserved in the layout.
            itemView.findViewById<LinearLayout>(R.id.lead_image_holder).visibility = View.INVISIBLE
            itemView.findViewById<LinearLayout>(R.id.lead_image_holder_missing).visibility =
                View.VISIBLE
            itemView.findViewById<TextView>(R.id.tx_missing).text =
                element.name.take(2)
        } else {
            itemView.findViewById<LinearLayout>(R.id.lead_image_holder).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.lead_image_holder_missing).visibility = View.INVISIBLE
            Glide.with(itemView.context)
                .load(element.picture)
                .circleCrop()
                .into(itemView.findViewById<ImageView>(R.id.lead_image))
        }

        itemView.findViewById<ConstraintLayout>(R.id.pro_item).setOnDebouncedClickListener {
            // adapterPosition is read when the tap happens, not when the card was bound.
            openProDetails(
                element._links["app_cli_details"],
                Link(element.reviewShortenedUrl),
                element,
                adapterPosition,
                trackingInfo
            )
            // The shared set is changed in place first, so hasSeenPro receives it already
            // containing this id. With a null set, neither step runs.
            hasSeenProSet?.add(element.id.toString())
            hasSeenProSet?.let(hasSeenPro)
        }
    }

    private fun setHoverBackground(element: Lead) {
        hasSeenProSet?.let {
            // Ids are compared in their toString form, the same form that the click handler
            // stores.
            if (it.contains(element.id.toString())) {
                setBackgroundDrawable(R.drawable.bg_request_lead_hover_selected)
            } else {
                setBackgroundDrawable(R.drawable.bg_request_lead_hover_unselected)
            }
        }
    }

    private fun setBackgroundDrawable(background: Int) {
        itemView.findViewById<ConstraintLayout>(R.id.pro_item).background =
            ContextCompat.getDrawable(itemView.context, background)
    }

}
