/*
 * Inflates one review card per ReviewDetails entry and binds it through ReviewCardViewHolder, with
 * a separate sizing step when the list holds a single review.
 */
package br.com.garsavan.library_commons.components.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.components.model.ReviewDetails

class ReviewCardAdapter(private val reviewDetails: ArrayList<ReviewDetails>): RecyclerView.Adapter<ReviewCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReviewCardViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.view_review_card_item, parent, false)
        )

    override fun getItemCount() = reviewDetails.size

    override fun onBindViewHolder(holder: ReviewCardViewHolder, position: Int) {
        val item = reviewDetails[position]
        holder.bind(item)

        // Runs on every bind but only when exactly one review is present; the size is read from
        // the live list, so changes to it after construction affect this check.
        if(reviewDetails.size == 1) holder.resize()
    }
}
