/*
 * Provides a modal phone dialog built from view_phone_dialog. onCreate sets the content, blocks
 * cancel by the back key or outside taps, and paints a light status bar. It then binds the
 * handlers: the close and back views dismiss the dialog, and the continue button runs
 * positiveButton and leaves the dialog open.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import br.com.garsavan.library_commons.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

import com.google.android.material.button.MaterialButton

class PhoneDialog(
    context: Context,
    private val positiveButton: () -> Unit,
    private val negativeButton: () -> Unit,
    private val closeButton: () -> Unit
) : AlertDialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_phone_dialog)
        // With cancel disabled, the only ways out are the close and back views, or the caller
        // dismissing after positiveButton.
        setCancelable(false)

        window?.apply {

            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is available only from API 23, hence the version
            // guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            // This flag is required for the statusBarColor assignment below to be applied.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.parseColor(context.getString(R.color.white))

        }

        // These bindings must follow setContentView, since each findViewById looks inside that
        // layout.
        setPositiveButton()
        setNegativeButton()
        setCloseButton()
    }

    private fun setCloseButton() {
        findViewById<AppCompatImageView>(R.id.close_button).setOnDebouncedClickListener {
            dismiss()
        }
    }

    private fun setNegativeButton() {
        findViewById<ConstraintLayout>(R.id.back_button).setOnDebouncedClickListener {
            dismiss()
        }
    }

    private fun setPositiveButton() {
        findViewById<MaterialButton>(R.id.continue_button).setOnDebouncedClickListener {
            // The continue button does not dismiss the dialog.
            positiveButton.invoke()
        }
    }
}
