/*
 * Activity helpers that style the status bar and open a chat dialog. changeStatusBar applies a
 * color resource and picks the icon style. setLightStatusBar makes the bar transparent, lets
 * content draw beneath it and, on M and later, switches to dark icons. openChat builds a chat link
 * from the stored user info and shows it in a WebDialog.
 */
package br.com.garsavan.library_commons.presentation.extension

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.components.widget.WebDialog
import br.com.garsavan.library_commons.utils.ChatHelper
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_login.data.remote.hal.Link

/**
 * backgroundColor is a color resource id, not a color value, because it is resolved through
 * ContextCompat.getColor.
 */
fun Activity.changeStatusBar(backgroundColor: Int, whiteIcons: Boolean) {
    val window = window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    setStatusBarColor(window.context, backgroundColor, window)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // This assignment replaces every system UI visibility flag, so any layout flags set
        // earlier are cleared.
        window.decorView.systemUiVisibility =
            if (whiteIcons) View.SYSTEM_UI_FLAG_VISIBLE else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

private fun initStatusBarTransparent(activity: Activity): Window {
    val window = activity.window
    // These layout flags let the content draw under the status bar, so the transparent color shows
    // the app's own background.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    return window.setWindowFlag()
        .apply { statusBarColor = Color.TRANSPARENT }
}

// Clears the translucent status flag so the transparent status bar color takes effect
private fun Window.setWindowFlag() = apply {
    attributes = attributes.apply { flags = flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv() }
}

fun Activity.setLightStatusBar() {
    initStatusBarTransparent(this)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decorView = window.decorView
        // OR keeps the layout flags set by initStatusBarTransparent, so it must run after that
        // call.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
    }
}

private fun setStatusBarColor(context: Context, color: Int, window: Window) {
    // Below M the light-icon flag is unavailable, so a requested white background is swapped for
    // status_bar_alternative_color.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        window.statusBarColor =
            ContextCompat.getColor(context, if (R.color.white == color) R.color.status_bar_alternative_color else color)
    } else {
        window.statusBarColor = ContextCompat.getColor(context, color)
    }
}

fun Activity.openChat() {
    // If no user info is stored, the let block is skipped and no dialog opens.
    SharedPrefController(this).getUserInfo()?.let { user ->
        val chat = ChatHelper.getChatUri(this, user)
        WebDialog(this, Link(chat)).show()
    }
}
