/*
 * Binds a home row as either the explore banner or the pro banner, choosing the visible layout
 * from the row's key and a constructor flag. Tapping either layout calls the shared onClick with
 * the banner type and that layout's action key, with form and category left null.
 */
package br.com.garsavan.feature_home.presentation.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import br.com.garsavan.feature_home.R
import br.com.garsavan.feature_home.domain.model.Home
import br.com.garsavan.feature_home.presentation.utils.FormModel
import br.com.garsavan.feature_home.presentation.utils.HomeKeyEnum
import br.com.garsavan.feature_home.presentation.utils.HomeTypeEnum
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder

internal class BannerViewHolder(
    private val view: View,
    private val onClick: ((
        type: String,
        key: String?,
        form: FormModel?,
        categoryName: String?,
        position: Int,
        verticalPosition: Int
    ) -> Unit),
    private val proRedirectBannerEnabled: Boolean = false
) : BaseViewHolder<Home>(view) {

    override fun bind(element: Home) {
        // An OPEN_EXPLORE key shows only the explore layout. Any other key, null included, hides
        // explore and leaves the pro layout's visibility to the flag.
        if (element.key == HomeKeyEnum.OPEN_EXPLORE.key) {
            view.findViewById<ConstraintLayout>(R.id.pro_banner_layout).gone()
            view.findViewById<ConstraintLayout>(R.id.explore_banner_layout).show()
        } else {
            // isVisible false sets GONE, so with the default flag a non-explore row shows neither
            // banner.
            view.findViewById<ConstraintLayout>(R.id.pro_banner_layout).isVisible = proRedirectBannerEnabled
            view.findViewById<ConstraintLayout>(R.id.explore_banner_layout).gone()
        }

        // Listeners go on both layouts at every bind, whatever their visibility. The horizontal
        // position is fixed at 0, and adapterPosition is read when tapped, not when bound.
        view.findViewById<ConstraintLayout>(R.id.pro_banner_layout).setOnDebouncedClickListener {
            onClick(
                HomeTypeEnum.BANNER.type,
                HomeKeyEnum.OPEN_PRO.key,
                null,
                null,
                0,
                adapterPosition
            )
        }

        view.findViewById<ConstraintLayout>(R.id.explore_banner_layout).setOnDebouncedClickListener {
            onClick(
                HomeTypeEnum.BANNER.type,
                HomeKeyEnum.OPEN_EXPLORE.key,
                null,
                null,
                0,
                adapterPosition
            )
        }
    }
}
