/*
 * A view holder whose subclasses fill their views from one T in bind.
 */
package br.com.garsavan.library_commons.presentation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(element: T)
}
