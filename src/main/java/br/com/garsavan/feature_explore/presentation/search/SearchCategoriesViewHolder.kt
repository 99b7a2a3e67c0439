/*
 * Fills one search row with a Root's rootName and name and, on a debounced click, passes that Root
 * and the list flag to openRoot.
 */
package br.com.garsavan.feature_explore.presentation.search

import android.view.View
import android.widget.TextView
import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_core.remote.model.Root

internal class SearchCategoriesViewHolder(
    itemView: View,
    private val isRecentList: Boolean = false,
    private val openRoot: (Root, isSuggestion: Boolean) -> Unit
) : BaseViewHolder<Root>(itemView) {

    override fun bind(element: Root) {
        itemView.findViewById<TextView>(R.id.root_name).text = element.rootName
        itemView.findViewById<TextView>(R.id.category_name).text = element.name
        itemView.setOnDebouncedClickListener {
            openRoot(element, isRecentList)
        }
    }
}
