/*
 * Renders the home page as a mix of carousel, highlight and banner sections. getItemViewType maps
 * each Home entry's type string to an int, and onCreateViewHolder builds the matching holder from
 * that int. onBindViewHolder then dispatches on the holder's class, so all three mappings must
 * stay in step. The click callbacks pass through to the holders unchanged.
 */
package br.com.garsavan.feature_home.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_home.R
import br.com.garsavan.feature_home.domain.model.Home
import br.com.garsavan.feature_home.presentation.utils.FormModel
import br.com.garsavan.feature_home.presentation.utils.HomeTypeEnum
import br.com.garsavan.feature_home.presentation.viewholder.BannerViewHolder
import br.com.garsavan.feature_home.presentation.viewholder.CarouselViewHolder
import br.com.garsavan.feature_home.presentation.viewholder.DirectViewHolder
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder

internal class HomeAdapter(
    private val home: List<Home>,
    private val onClick: (type: String, key: String?, form: FormModel?, categoryName: String?,
                          position: Int, adapterPosition: Int) -> Unit,
    private val openAll: (root: String, url: String, position: Int) -> Unit,
    private val proRedirectBannerEnabled: Boolean = false
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * These view type codes are returned by getItemViewType and consumed by onCreateViewHolder;
     * they only need to be distinct from one another.
     */
    companion object {
        private const val CAROUSEL = 0
        private const val HIGHLIGHT = 1
        private const val BANNER = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            CAROUSEL -> CarouselViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.widget_carousel_item, parent, false),
                onClick, openAll
            )
            HIGHLIGHT -> DirectViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.widget_direct_item, parent, false),
                onClick
            )
            // Only the banner holder receives proRedirectBannerEnabled, which defaults to false
            // when the caller omits it.
            BANNER -> BannerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.widget_banner_item, parent, false),
                onClick,
                proRedirectBannerEnabled
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val data = home[position]
        // Each holder type calls its own bind with the same Home entry; a holder class that is
        // added to onCreateViewHolder but not here throws.
        when (holder) {
            is CarouselViewHolder -> { holder.bind(data) }
            is DirectViewHolder -> { holder.bind(data) }
            is BannerViewHolder -> { holder.bind(data) }
            else -> { throw IllegalArgumentException("Invalid type of holder") }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An unknown type string throws IllegalArgumentException naming the position, so one bad
        // entry stops the list from laying out; for example, CAROUSEL and BANNER entries yield
        // codes 0 and 2.
        return when (home[position].type) {
            HomeTypeEnum.CAROUSEL.type -> CAROUSEL
            HomeTypeEnum.HIGHLIGHT.type -> HIGHLIGHT
            HomeTypeEnum.BANNER.type -> BANNER
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    override fun getItemCount() = home.size
}
