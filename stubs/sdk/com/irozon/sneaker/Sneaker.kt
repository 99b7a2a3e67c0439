// Stand-in for Sneaker (com.irozon.sneaker, not served by the registry): shows a caller-built message view
// at the top of the activity's content for a few seconds, as ViewExtensions' showSnackBar* helpers call it.
package com.irozon.sneaker

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

class Sneaker private constructor(private val activity: Activity) {

    /** The bar that holds the message view; callers inflate their layouts against it. */
    val view: LinearLayout = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        tag = TAG
    }

    /**
     * Shows [contentView] at the top of the activity's content FrameLayout, in place of any message
     * still showing, and removes it after [DURATION_MS].
     */
    fun sneakCustom(contentView: View): Sneaker {
        val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content) ?: return this
        content.findViewWithTag<View>(TAG)?.let { content.removeView(it) }

        (contentView.parent as? ViewGroup)?.removeView(contentView)
        view.removeAllViews()
        view.addView(contentView)
        content.addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            )
        )
        Handler(Looper.getMainLooper()).postDelayed({ (view.parent as? ViewGroup)?.removeView(view) }, DURATION_MS)
        return this
    }

    companion object {
        private const val TAG = "com.irozon.sneaker"
        private const val DURATION_MS = 3000L

        @JvmStatic
        fun with(activity: Activity): Sneaker = Sneaker(activity)
    }
}
