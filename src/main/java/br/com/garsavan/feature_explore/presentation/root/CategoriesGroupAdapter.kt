/*
 * Lists the Root categories of one group, showing each name and reporting clicks through
 * openStepByStep. GroupAdapter creates one instance per group row and passes that row's position
 * as groupPosition. A click therefore reports the category together with its group index and its
 * index inside the group.
 */
package br.com.garsavan.feature_explore.presentation.root

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_core.remote.model.Root

class CategoriesGroupAdapter(
    private val context: Context,
    private val groupList: List<Root>,
    private val groupPosition: Int,
    private val openStepByStep: (Root, Int, Int) -> Unit
) : RecyclerView.Adapter<CategoriesGroupAdapter.CategoriesGroupViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesGroupViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.view_group_categories_item, parent, false)
        return CategoriesGroupViewHolder(view)
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    override fun onBindViewHolder(holder: CategoriesGroupViewHolder, position: Int) {
        // position indexes groupList directly, so the list must not change unless the adapter is
        // notified.
        val categorie = groupList[position]

        holder.categoryName.text = categorie.name

        // A new listener is set on every bind and replaces the one left by the holder's previous
        // item; for example, tapping the third category of the second group calls
        // openStepByStep(category, 1, 2).
        holder.root.setOnDebouncedClickListener {
            openStepByStep(categorie, groupPosition, position)
        }
    }

    class CategoriesGroupViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView =
            itemView.findViewById(R.id.category_name)
        val root: RelativeLayout = itemView.findViewById(R.id.group_root)
    }
}
