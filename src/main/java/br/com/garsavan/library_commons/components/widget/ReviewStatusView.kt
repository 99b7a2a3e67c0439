/*
 * Shows a five-row breakdown of review counts by star value, one row per star from five down to
 * one. Each row has a number, a count, a progress bar and a percentage. The layout is inflated
 * into this transparent ConstraintLayout when the view is built. The caller then fills the rows
 * with initReviewStatus. That method hands each row to showStatus, which sets the texts, scales
 * the bar against the shared total, and picks a per-star bar drawable by matching the number
 * string.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.components.model.Rating

import kotlin.math.roundToInt

class ReviewStatusView @JvmOverloads constructor(
    private val contextView: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(contextView, attrs) {

    init {
        LayoutInflater.from(contextView).inflate(R.layout.view_review_status_holder, this)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    /**
     * The list must hold at least five entries: index 0 supplies the one-star count and index 4
     * the five-star count, so a shorter list throws IndexOutOfBoundsException. For example,
     * rating[2].three fills the three-star row. The same total goes to every row, so bar lengths
     * can be compared across rows.
     */
    fun initReviewStatus(rating: ArrayList<Rating>, total: Int) {
        showStatus(findViewById<View>(R.id.review_status_five), "5", rating[4].five, total)
        showStatus(findViewById<View>(R.id.review_status_four), "4", rating[3].four, total)
        showStatus(findViewById<View>(R.id.review_status_three), "3", rating[2].three, total)
        showStatus(findViewById<View>(R.id.review_status_two), "2", rating[1].two, total)
        showStatus(findViewById<View>(R.id.review_status_one), "1", rating[0].one, total)
    }

    private fun showStatus(view: View, number: String, quantity: Int, total: Int) {
        // For example, 3 of 8 is 37.5, which rounds to 38. If total is 0, the percentage is
        // shown as 0.
        val percent = if (total == 0) 0 else ((quantity.toFloat() / total) * 100).roundToInt()

        view.findViewById<TextView>(R.id.status_number).text = number
        view.findViewById<TextView>(R.id.status_quantity).text = contextView.getString(R.string.review_details_status_total, quantity)
        // The bar's max is the overall total and its progress is this row's quantity, so 3 of 8
        // fills three eighths of the bar.
        view.findViewById<ProgressBar>(R.id.status_progress).max = total
        view.findViewById<ProgressBar>(R.id.status_progress).progress = quantity
        view.findViewById<TextView>(R.id.status_percent).text =
            contextView.getString(R.string.review_details_status_percent, percent.toString())

        // A number string outside "1" to "5" matches no branch and leaves the bar's current
        // drawable in place.
        when (number) {
            "5" -> {
                view.findViewById<ProgressBar>(R.id.status_progress).progressDrawable =
                    setProgressDrawable(R.drawable.bg_status_progress_five)
            }
            "4" -> {
                view.findViewById<ProgressBar>(R.id.status_progress).progressDrawable =
                    setProgressDrawable(R.drawable.bg_status_progress_four)
            }
            "3" -> {
                view.findViewById<ProgressBar>(R.id.status_progress).progressDrawable =
                    setProgressDrawable(R.drawable.bg_status_progress_three)
            }
            "2" -> {
                view.findViewById<ProgressBar>(R.id.status_progress).progressDrawable =
                    setProgressDrawable(R.drawable.bg_status_progress_two)
            }
            "1" -> {
                view.findViewById<ProgressBar>(R.id.status_progress).progressDrawable =
                    setProgressDrawable(R.drawable.bg_status_progress_one)
            }
        }
    }

    /**
     * Resolves a drawable resource id through the resources of the context given to the
     * constructor, using the overload that takes no theme.
     */
    @Suppress("DEPRECATION")
    private fun setProgressDrawable(drawable: Int): Drawable {
        return contextView.resources.getDrawable(drawable)
    }

}
