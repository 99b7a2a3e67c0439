/*
 * Opens a web address in a Custom Tab, from a Context or a Fragment.
 */
package br.com.garsavan.library_commons.utils

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import br.com.garsavan.library_commons.R

/**
 * Uses a white toolbar and lets the address bar hide while scrolling.
 */
fun Context.openCustomTab(url: String) {
    CustomTabsIntent.Builder()
        .apply {
            setToolbarColor(ActivityCompat.getColor(this@openCustomTab, R.color.white))
            enableUrlBarHiding()
        }
        .build()
        .launchUrl(this, Uri.parse(url))
}

/**
 * requireContext throws IllegalStateException if the fragment is not attached.
 */
fun Fragment.openCustomTab(url: String) {
    requireContext().openCustomTab(url)
}
