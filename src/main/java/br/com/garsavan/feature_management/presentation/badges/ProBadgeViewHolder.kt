/*
 * Binds one certification badge to a row by loading its secondary icon cropped to a circle and
 * setting its title. Tapping the icon opens a details sheet for that same badge.
 */
package br.com.garsavan.feature_management.presentation.badges

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.ProCertificationBadge
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder

import com.bumptech.glide.Glide

class ProBadgeViewHolder(
    itemview: View
) : BaseViewHolder<ProCertificationBadge>(itemview) {

    override fun bind(element: ProCertificationBadge) {
        Glide.with(itemView.context).load(element.icon.secondary).circleCrop().into(itemView.findViewById<ImageView>(R.id.badge_icon))
        itemView.findViewById<TextView>(R.id.badge_name).text = element.title
        itemView.findViewById<ImageView>(R.id.badge_icon).setOnDebouncedClickListener {
            // Constructing the sheet displays it, so nothing here calls show() or keeps a
            // reference.
            ProBadgeDetailsBottomSheet(itemView.context, element)
        }
    }
}
