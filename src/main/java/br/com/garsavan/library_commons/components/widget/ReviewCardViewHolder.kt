/*
 * Binds one ReviewDetails to a review card item. The name and message pass through formatted
 * string resources, and the rating goes to an SvgRatingBar. The date is shown or hidden depending
 * on what DateUtils returns. bind runs the four setters in turn, and each one looks up its child
 * view with findViewById on every call. resize clears the padding of the item's root layout.
 */
package br.com.garsavan.library_commons.components.widget

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.components.model.ReviewDetails
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.DateUtils

class ReviewCardViewHolder(itemView: View) : BaseViewHolder<ReviewDetails>(itemView) {

    override fun bind(element: ReviewDetails) {
        setReviewName(element)
        setReviewRating(element)
        setReviewMessage(element)
        setReviewDate(element)
    }

    private fun setReviewName(element: ReviewDetails) {
        itemView.findViewById<TextView>(R.id.review_item_name).apply {
            // The name is passed as a format argument, so the string resource decides the text
            // around it.
            text = itemView.context.getString(R.string.commons_pro_details_review_name, element.name)
        }
    }

    private fun setReviewRating(element: ReviewDetails) {
            itemView.findViewById<SvgRatingBar>(R.id.review_item_rating).setRating(element.rating)
    }

    private fun setReviewMessage(element: ReviewDetails) {
        itemView.findViewById<TextView>(R.id.review_item_message).apply {
            // The message text is likewise a format argument of a string resource, not shown as
            // is.
            val messageFormat = itemView.context.getString(R.string.commons_pro_details_review_message, element.content)
            text = messageFormat
        }
    }

    private fun setReviewDate(element: ReviewDetails) {
        val context = itemView.context
        // A null result from getReviewDate hides the date view; a date shows it again.
        DateUtils.getReviewDate(context, element.date)?.let {
            itemView.findViewById<TextView>(R.id.review_item_date).apply {
                text = it
                show()
            }
        } ?: itemView.findViewById<TextView>(R.id.review_item_date).gone()
    }

    /**
     * Sets all four paddings of the view with id root to zero; bind never restores them, so a
     * recycled holder keeps zero padding after this.
     */
    fun resize() {
        itemView.run { findViewById<ConstraintLayout>(R.id.root) }.setPadding(0, 0, 0, 0)
    }
}
