/*
 * Binds one Info row. It sets the label, shows the value when it is a String, or joins an Array or
 * List with ", ". It then shows or hides the divider depending on whether the row is last.
 */
package br.com.garsavan.feature_management.presentation.infodetails

import android.view.View
import android.widget.TextView

import br.com.garsavan.feature_management.R
import br.com.garsavan.feature_management.domain.model.Info
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_login.utils.gone

class InfoDetailsViewHolder(itemView: View, private val size: Int) :
    BaseViewHolder<Info>(itemView) {

    override fun bind(element: Info) {
        itemView.findViewById<TextView>(R.id.label).text = element.label

        // Other value types leave the value text unchanged; for example, a List of "A" and "B"
        // displays as "A, B".
        when (val value = element.value) {
            is String -> itemView.findViewById<TextView>(R.id.value).text = value
            is Array<*> -> itemView.findViewById<TextView>(R.id.value).text = value.joinToString(", ")
            is List<*> -> itemView.findViewById<TextView>(R.id.value).text = value.joinToString(", ")
        }

        // size holds the last item's position; that item shows no divider
        if (adapterPosition == size)
            itemView.findViewById<View>(R.id.divisor).gone()
        else
            itemView.findViewById<View>(R.id.divisor).visibility = View.VISIBLE
    }
}
