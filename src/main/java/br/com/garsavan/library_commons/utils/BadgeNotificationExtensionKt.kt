/*
 * Shows, updates or hides a number badge on one bottom-navigation tab. setBadge routes a visible
 * request through getOrCreateBadge, which inflates the badge layout into the tab only once, and a
 * hidden request through hideBadge.
 */
package br.com.garsavan.library_commons.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

import br.com.garsavan.library_commons.R

import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setBadge(@IdRes tabResId: Int, isVisible: Boolean = false, badgeValue: Int = 0) {
    if (isVisible) {
        getOrCreateBadge(this, tabResId)?.apply {
            val isTabVisible = badgeValue > 0
            // A count of zero or less hides just the number view while the container stays
            // visible; setting VISIBLE again undoes an earlier zero, so 0 then 5 shows "5".
            visibility = if (isTabVisible) View.VISIBLE else View.GONE
            if (isTabVisible) text = "$badgeValue"
        }
    } else {
        hideBadge(this, tabResId)
    }
}

// Reuses the existing badge (making it visible again) or inflates a new one into the tab
private fun getOrCreateBadge(bottomBar: View, tabResId: Int): TextView? =
    bottomBar.findViewById<ViewGroup>(tabResId)?.run {
        findViewById<TextView>(R.id.number_badge_notification)?.also {
            findViewById<ConstraintLayout>(R.id.badge_notification)?.visibility = View.VISIBLE
        } ?: run {
            LayoutInflater.from(context).inflate(R.layout.view_badge_notification, this, true)
            findViewById(R.id.number_badge_notification)
        }
    }

/**
 * Hides the whole container and keeps it attached, so the next visible call reuses it.
 */
private fun hideBadge(bottomBar: View, tabResId: Int) {
    (bottomBar.findViewById<ViewGroup>(tabResId).findViewById<ConstraintLayout>(R.id.badge_notification))
        ?.visibility = View.GONE
}
