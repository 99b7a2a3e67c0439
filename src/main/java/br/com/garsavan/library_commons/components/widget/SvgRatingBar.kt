package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The stars of a review, set from a float average or a whole rating.
 */
class SvgRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs) {
    fun setRating(rating: Int) = setRating(rating.toFloat())
}
