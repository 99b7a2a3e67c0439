/*
 * Lists a category's child categories as tappable rows in a RecyclerView. The adapter holds its
 * own list, which updateCategoryChildrenList replaces in full, and each row's debounced tap passes
 * the tapped category and its position to the callback given at construction.
 */
package br.com.garsavan.feature_explore.presentation.preform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_core.remote.model.Category

class PreFormChildrenAdapter(private val reloadChildrenListFromCategory: (Category, Int) -> Unit) :
    RecyclerView.Adapter<PreFormChildrenAdapter.ViewHolder>() {
    private val childrenList = ArrayList<Category>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_children_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = childrenList[position]

        holder.categoryName.text = category.name
        holder.root.setOnDebouncedClickListener {
            // The position is captured when the row is bound. A list replacement rebinds every row
            // through notifyDataSetChanged, so each captured position matches the current list.
            reloadChildrenListFromCategory.invoke(category, position)
        }
    }

    fun updateCategoryChildrenList(children: ArrayList<Category>) {
        // Clearing first makes this a replacement, not an append. The elements are copied, so
        // later changes to the caller's list do not reach the adapter.
        childrenList.clear()
        childrenList.addAll(children)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = childrenList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryName: TextView = view.findViewById(R.id.category_name)
        val root: View = view.findViewById(R.id.group_root)
    }
}
