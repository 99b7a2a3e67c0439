/*
 * Binds a home row as a single highlight card with a title, a message and an image loaded by
 * Glide. Tapping anywhere on the card calls onClick with the highlight type and a FormModel built
 * from the row's cached category tree link and names.
 */
package br.com.garsavan.feature_home.presentation.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.garsavan.feature_home.R
import br.com.garsavan.feature_home.domain.model.Home
import br.com.garsavan.feature_home.presentation.utils.FormModel
import br.com.garsavan.feature_home.presentation.utils.HomeTypeEnum
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import com.bumptech.glide.Glide

internal class DirectViewHolder(
    private val view: View,
    private val onClick: (
        type: String,
        key: String?,
        form: FormModel?,
        categoryName: String?,
        position: Int,
        verticalPosition: Int
    ) -> Unit
) : BaseViewHolder<Home>(view) {

    override fun bind(element: Home) {
        view.findViewById<TextView>(R.id.direct_title).text = element.categoryName
        view.findViewById<TextView>(R.id.direct_message).text = element.message

        // The client module's placeholder drawable shows until the image loads.
        Glide.with(view.context)
            .load(element.image)
            .placeholder(br.com.garsavan.client.R.drawable.placeholder)
            .into(view.findViewById<ImageView>(R.id.direct_image))

        // The listener is on the whole item view, not on one child.
        view.setOnDebouncedClickListener {
            onClick(
                HomeTypeEnum.HIGHLIGHT.type,
                null,
                FormModel(
                    element._links["cached_category_tree"],
                    element.rootName,
                    element.categoryName
                ),
                element.categoryName,
                0,
                adapterPosition
            )
        }
    }
}
