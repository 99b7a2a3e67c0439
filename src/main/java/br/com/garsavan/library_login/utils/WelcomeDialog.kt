/*
 * A non-cancelable welcome dialog that styles its status bar the same way WebDialog does. It runs
 * the caller's positiveButton callback when the start button is clicked.
 */
package br.com.garsavan.library_login.utils

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import br.com.garsavan.library_login.R
import com.google.android.material.button.MaterialButton

class WelcomeDialog(
    context: Context,
    private val positiveButton: () -> Unit
) : AlertDialog(context, R.style.Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_welcome)
        setCancelable(false)

        window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.parseColor(context.getString(R.color.white))
        }

        setPositiveButton()
    }

    private fun setPositiveButton() {
        // The debounced click only invokes the callback and never calls dismiss, so closing the
        // dialog is left to whatever positiveButton does.
        findViewById<MaterialButton>(R.id.start_button).setOnDebouncedClickListener {
            positiveButton()
        }
    }
}
