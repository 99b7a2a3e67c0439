/*
 * Shows the page at link.href in a full-window dialog on a white, light status bar, with a close
 * button that dismisses it. The dialog is made non-cancelable, so the back key closes it only when
 * backButtonClose is true; onBackPressed handles that case itself.
 */
package br.com.garsavan.library_commons.components.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView

import br.com.garsavan.library_commons.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.data.remote.hal.Link

class WebAlertDialog(
    context: Context,
    private val link: Link,
    private val backButtonClose: Boolean = true
) : Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_web_review)

        // Because the dialog is not cancelable, the super call in onBackPressed does not close it
        // on its own.
        setCancelable(false)

        val window = this.window
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and up, this flag gives dark status bar icons so they stay visible on
                // the white bar set below.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor(context.getString(R.color.white))
        }

        // The safe call skips loading if the layout has no web_view.
        findViewById<GNWebView>(R.id.web_view)?.loadUrl(link.href)

        setCloseButton()
    }

    private fun setCloseButton() {
        findViewById<AppCompatImageView>(R.id.close_button).setOnDebouncedClickListener {
            dismiss()
        }
    }

    /**
     * Closing on back depends only on backButtonClose, since cancellation is disabled in onCreate.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (backButtonClose) {
            dismiss()
        }
    }
}
