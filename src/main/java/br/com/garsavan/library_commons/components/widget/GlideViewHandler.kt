/*
 * Shows either a circular avatar loaded with Glide or two-character initials in a text view. A
 * null URL, or one containing "missing" anywhere, hides the image and shows the initials;
 * otherwise Glide loads the URL circle-cropped into iv without changing either view's visibility.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class GlideViewHandler(
    val context: Context,
    val url: String?,
    val iv: AppCompatImageView,
    val tv: TextView
) {

    fun loadCircleImageOrInitials(
        name: String?
    ) {
        url?.let { imageUrl ->
            if (imageUrl.contains("missing")) {
                iv.visibility = View.INVISIBLE
                tv.visibility = View.VISIBLE
                tv.text = getInitials(name)
            } else {
                Glide.with(this.context)
                    .load(imageUrl)
                    .circleCrop()
                    .into(
                        iv
                    )
            }
        } ?: kotlin.run {
            iv.visibility = View.INVISIBLE
            tv.visibility = View.VISIBLE
            tv.text = getInitials(name)
        }
    }

    /**
     * Takes the first two characters unchanged in case, e.g. "Maria" gives "Ma", while null, "" or
     * "A" give "-".
     */
    private fun getInitials(name: String?) =
        if (name.isNullOrEmpty() || name.length < 2) "-" else name.subSequence(0, 2).toString()
}
