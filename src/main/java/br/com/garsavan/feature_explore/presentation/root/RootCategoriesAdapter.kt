/*
 * Adapts a list of Root categories to rows inflated from view_root_item, and leaves binding to
 * RootCategoriesViewHolder.
 */
package br.com.garsavan.feature_explore.presentation.root

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_core.remote.model.Root

import java.util.ArrayList

class RootCategoriesAdapter(
    private val categories: ArrayList<Root>,
    private val openStepByStep: (Root) -> Unit
) : RecyclerView.Adapter<RootCategoriesViewHolder>() {

    /**
     * The click callback is handed to each holder at creation, so every row reports through the
     * same openStepByStep; binding only supplies the Root for the position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RootCategoriesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_root_item, parent, false),
            openStepByStep
        )

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: RootCategoriesViewHolder, position: Int) {
        holder.bind(categories[position])
    }
}
