/*
 * getItemOffsets pads the bottom of every item so the dots have room below the content. onDrawOver
 * lays the dot row out from the RecyclerView's current width and height on every draw, reusing one
 * anti-aliased Paint.
 */
package br.com.garsavan.library_commons.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one dot per item below a horizontal list; the dot of the first visible item is active.
 */
class DotsIndicatorDecoration(
    private val radius: Int,
    private val dotDiameter: Int,
    private val spacing: Int,
    @ColorInt private val inactiveColor: Int,
    @ColorInt private val activeColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = dotDiameter + spacing * 2
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        // With fewer than two items no dots are drawn, although the bottom padding is still
        // applied.
        if (count < 2) return
        // Without a LinearLayoutManager, the first dot is treated as active.
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        // With 3 items, dotDiameter 10 and spacing 6, the row is 3*10 + 2*6 = 42 px wide. x starts
        // at the first dot's centre, 21 px left of the middle plus radius.
        val width = count * dotDiameter + (count - 1) * spacing
        var x = (parent.width - width) / 2f + radius
        val y = parent.height - spacing - radius.toFloat()
        for (index in 0 until count) {
            paint.color = if (index == active) activeColor else inactiveColor
            canvas.drawCircle(x, y, radius.toFloat(), paint)
            x += dotDiameter + spacing
        }
    }
}
