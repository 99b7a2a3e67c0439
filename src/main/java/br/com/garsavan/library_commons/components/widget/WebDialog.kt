/*
 * Shows the page at link.href in a full-window dialog with a white status bar and a close button
 * that dismisses it. Before loading the page, it turns off caching and turns on JavaScript and DOM
 * storage in the web view. The dialog is non-cancelable and does not override onBackPressed, so
 * back presses leave it open and only the close button dismisses it.
 */
package br.com.garsavan.library_commons.components.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.appcompat.widget.AppCompatImageView

import br.com.garsavan.library_commons.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.data.remote.hal.Link

class WebDialog(context: Context, private val link: Link) : Dialog(context, R.style.Dialog) {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_web_review)

        setCancelable(false)

        val window = this.window
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor(context.getString(R.color.white))
            // Resizes the window when the soft keyboard opens, so form fields in the page are not
            // hidden behind it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // The settings are applied before loadUrl, so the first load already bypasses the cache
        // and runs scripts.
        findViewById<GNWebView>(R.id.web_view).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<GNWebView>(R.id.web_view).settings.javaScriptEnabled = true
        findViewById<GNWebView>(R.id.web_view).settings.domStorageEnabled = true

        findViewById<GNWebView>(R.id.web_view)?.loadUrl(link.href)

        setCloseButton()
    }

    private fun setCloseButton() {
        findViewById<AppCompatImageView>(R.id.close_button).setOnDebouncedClickListener {
            dismiss()
        }
    }

}
