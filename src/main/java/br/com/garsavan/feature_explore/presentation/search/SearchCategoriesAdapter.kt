/*
 * Shows a set of Root items in a RecyclerView, inflating each row from view_search_categories_item
 * and passing clicks to openRoot along with isRecentList.
 */
package br.com.garsavan.feature_explore.presentation.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_core.remote.model.Root

internal class SearchCategoriesAdapter(
    private val roots: MutableSet<Root>,
    var isRecentList: Boolean = false,
    private val openRoot: (Root, isSuggestion: Boolean) -> Unit
) : RecyclerView.Adapter<SearchCategoriesViewHolder>() {

    /**
     * isRecentList is read only here, so changing it affects just the holders created afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCategoriesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SearchCategoriesViewHolder(
            layoutInflater.inflate(R.layout.view_search_categories_item, parent, false),
            isRecentList,
            openRoot
        )
    }

    override fun getItemCount(): Int {
        return roots.size
    }

    override fun onBindViewHolder(holder: SearchCategoriesViewHolder, position: Int) {
        // Positions follow the set's iteration order, so the row order is the order of the set
        // passed in.
        holder.bind(roots.elementAt(position))
    }

    fun updateData(roots: Set<Root>) {
        this.roots.clear()
        this.roots.addAll(roots)
        notifyDataSetChanged()
    }
}
