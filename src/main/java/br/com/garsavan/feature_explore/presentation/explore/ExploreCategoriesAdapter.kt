/*
 * Shows a list of Root items in a RecyclerView. Each row is inflated from the explore categories
 * layout and filled with the root's name and with an icon looked up by its id. A debounced click
 * on the row hands the root and its position to the caller's callback.
 */
package br.com.garsavan.feature_explore.presentation.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.utils.categoryDrawableId
import br.com.garsavan.library_core.remote.model.Root

class ExploreCategoriesAdapter(
    private val rootList: ArrayList<Root>,
    private val openRoot: (Root, Int) -> Unit
) : RecyclerView.Adapter<ExploreCategoriesAdapter.ViewHolder>() {

    /**
     * Inflates with attachToRoot set to false, because RecyclerView adds the row to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_explore_categories_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return rootList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = rootList[position]

        holder.exploreName.text = item.name
        holder.exploreIcon.setImageResource(
            categoryDrawableId(item.id)
        )

        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows and not the one it was first built for.
        holder.root.setOnDebouncedClickListener {
            openRoot(item, position)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val exploreIcon: ImageView = view.findViewById(R.id.categories_icon)
        val exploreName: TextView = view.findViewById(R.id.categories_name)
        val root: ConstraintLayout = view.findViewById(R.id.root)
    }
}
