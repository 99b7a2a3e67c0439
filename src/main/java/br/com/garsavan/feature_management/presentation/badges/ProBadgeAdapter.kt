/*
 * Shows a fixed list of certification badges in a RecyclerView, inflating one row layout per item
 * and leaving each row's content to ProBadgeViewHolder.
 */
package br.com.garsavan.feature_management.presentation.badges

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.ProCertificationBadge

/**
 * The list is set once at construction and there is no update method, so showing other badges
 * needs a new adapter.
 */
class ProBadgeAdapter(
    private val badges: List<ProCertificationBadge>
) : RecyclerView.Adapter<ProBadgeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProBadgeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView attaches the row itself, and passing parent
        // still applies the XML layout params.
        return ProBadgeViewHolder(layoutInflater.inflate(R.layout.view_badge_item, parent, false))
    }

    override fun onBindViewHolder(holder: ProBadgeViewHolder, position: Int) = holder.bind(badges[position])

    override fun getItemCount(): Int = badges.size
}
