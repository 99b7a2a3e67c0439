/*
 * Binds one ReviewDetails to a comment row in the same way as the card holder: a formatted name
 * and message, the rating on an SvgRatingBar, and an optional date. It also shows or hides a
 * divider by comparing its adapter position with size, which the adapter sets to the last index
 * before each bind.
 */
package br.com.garsavan.library_commons.components.widget

import android.view.View
import android.widget.TextView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.components.model.ReviewDetails
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.DateUtils

class ReviewCommentsHolder(itemView: View) : BaseViewHolder<ReviewDetails>(itemView) {

    /**
     * The last index of the adapter's list; it starts at 0, so if bind ran before size was set,
     * the first row would hide its divider.
     */
    var size = 0

    override fun bind(element: ReviewDetails) {
        setReviewName(element)
        setReviewRating(element)
        setReviewMessage(element)
        setReviewDate(element)

        // The else branch shows the divider again because rows are recycled, and a row that was
        // last before an update may no longer be last.
        if (adapterPosition == size) itemView.findViewById<View>(R.id.divisor).gone()
        else itemView.findViewById<View>(R.id.divisor).show()
    }

    private fun setReviewName(element: ReviewDetails) {
        itemView.findViewById<TextView>(R.id.review_item_name).apply {
            // The name is a format argument, so the string resource supplies the text around it.
            text = itemView.context.getString(R.string.commons_pro_details_review_name, element.name)
        }
    }

    private fun setReviewRating(element: ReviewDetails) {
            itemView.findViewById<SvgRatingBar>(R.id.review_item_rating).setRating(element.rating)
    }

    private fun setReviewMessage(element: ReviewDetails) {
        itemView.findViewById<TextView>(R.id.review_item_message).apply {
            val messageFormat = itemView.context.getString(R.string.commons_pro_details_review_message, element.content)
            text = messageFormat
        }
    }

    private fun setReviewDate(element: ReviewDetails) {
        val context = itemView.context
        // A null date hides the date view; a present date shows it again.
        DateUtils.getReviewDate(context, element.date)?.let {
            itemView.findViewById<TextView>(R.id.review_item_date).apply {
                text = it
                show()
            }
        } ?: itemView.findViewById<TextView>(R.id.review_item_date).gone()
    }

    /**
     * Must be called before bind, as ReviewCommentsAdapter does, because bind reads size.
     */
    fun size(size: Int) {
        this.size = size
    }
}
