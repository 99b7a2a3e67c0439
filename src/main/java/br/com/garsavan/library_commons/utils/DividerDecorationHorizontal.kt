package br.com.garsavan.library_commons.utils

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the given space between the items of a horizontal list, none after the last.
 */
class DividerDecorationHorizontal(@DimenRes private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.right = parent.resources.getDimensionPixelSize(spacing)
        }
    }
}
