/*
 * Shows an informational dialog whose only control is a close icon, with the same white status-bar
 * styling as the delete dialog. The close icon runs the caller's callback and then dismisses. The
 * dialog stays cancelable by default, so a back press or outside touch can close it without
 * closeButton ever running.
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

class InfoDialog constructor(
    context: Context,
    private val closeButton: () -> Unit
) : Dialog(context, R.style.DialogWithBorder) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_info_dialog)

        window?.also { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor(context.getString(R.color.white))
        }

        setCloseButton()
    }

    private fun setCloseButton() {
        findViewById<AppCompatImageView>(R.id.close_button)
            .setOnDebouncedClickListener {
                // The callback runs before dismiss, while the dialog is still showing.
                closeButton()
                dismiss()
            }
    }
}
