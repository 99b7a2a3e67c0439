/*
 * A dialog that loads the link's href in a WebView and can be closed only through its close
 * button. onCreate sets the layout, styles the status bar, configures the WebView, loads the page
 * and wires the button, in that order, because the views exist only after setContentView.
 */
package br.com.garsavan.library_login.utils

import br.com.garsavan.library_commons.components.widget.GNWebView
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.data.remote.hal.Link

class WebDialog(context: Context, private val link: Link) : AlertDialog(context, R.style.Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_web)
        // Back presses and outside touches do not dismiss the dialog, which leaves the close
        // button as the only way out.
        setCancelable(false)

        window?.apply {
            // The light status bar flag exists from API 23, so older devices keep their default
            // status bar icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.parseColor(context.getString(R.color.white))
        }

        findViewById<GNWebView>(R.id.web_view).settings.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        findViewById<GNWebView>(R.id.web_view)?.loadUrl(link.href)
        setCloseButton()
    }

    private fun setCloseButton() {
        findViewById<ImageView>(R.id.close_button).setOnDebouncedClickListener {
            dismiss()
        }
    }
}
