/*
 * Feeds a RecyclerView with ReviewCommentsHolder rows, one for each entry of the list given to the
 * constructor. Before each bind, the adapter tells the holder the last index so that row can hide
 * its divider. updateData replaces the list contents in place and redraws every row.
 */
package br.com.garsavan.library_commons.components.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.components.model.ReviewDetails

class ReviewCommentsAdapter(
    private val reviewDetails: ArrayList<ReviewDetails>
) : RecyclerView.Adapter<ReviewCommentsHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReviewCommentsHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_review_card_item, parent, false)
        return ReviewCommentsHolder(view)
    }

    override fun getItemCount(): Int = reviewDetails.size

    override fun onBindViewHolder(holder: ReviewCommentsHolder, position: Int) {
        // Example: with 3 reviews, the holder gets 2, so only the row at position 2 hides its
        // divider.
        holder.size(reviewDetails.size - 1)
        holder.bind(reviewDetails[position])
    }

    fun updateData(reviews: ArrayList<ReviewDetails>){
        // clear runs before addAll, so reviews must be a different list object from the one held
        // here, or it is already empty when addAll copies it; the list passed to the constructor
        // is the one changed.
        reviewDetails.clear()
        reviewDetails.addAll(reviews)
        notifyDataSetChanged()
    }

}
