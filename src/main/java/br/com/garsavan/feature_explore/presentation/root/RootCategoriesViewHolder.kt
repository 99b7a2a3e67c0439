/*
 * Binds one Root to a row by showing its name and reporting taps on the whole row through
 * openStepByStep.
 */
package br.com.garsavan.feature_explore.presentation.root

import android.view.View
import android.widget.TextView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_core.remote.model.Root

class RootCategoriesViewHolder(
    itemView: View,
    private val openStepByStep: (Root) -> Unit
) : BaseViewHolder<Root>(itemView) {

    override fun bind(element: Root) {
        itemView.findViewById<TextView>(R.id.category_name).text = element.name
        // The listener is set on each bind, so a recycled row reports the element it currently
        // shows.
        itemView.setOnDebouncedClickListener {
            openStepByStep(element)
        }
    }
}
