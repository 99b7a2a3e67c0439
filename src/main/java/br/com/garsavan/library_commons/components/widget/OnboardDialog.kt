/*
 * Onboarding dialog that cannot be cancelled and has three exits. Continue runs startAppButton,
 * the back_button view runs openProAppButton, and close only dismisses. Each exit closes the
 * dialog. The views are looked up after setContentView in onCreate, so a layout without one of
 * these ids makes the !! throw. The window gets the same light, white status bar treatment as the
 * connection error dialog.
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

class OnboardDialog(
    context: Context,
    private val openProAppButton: () -> Unit,
    private val startAppButton: () -> Unit
) : AlertDialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_onboard_dialog)
        // Back and outside taps are ignored, so one of the three buttons must be used.
        setCancelable(false)
        window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.parseColor(context.getString(R.color.white))
        }
        setContinueButton()
        setOpenProAppButton()
        setCloseButton()
    }

    private fun setCloseButton() {
        // Closing dismisses without calling either callback.
        findViewById<AppCompatImageView>(R.id.close_button)!!.setOnDebouncedClickListener { dismiss() }
    }

    private fun setOpenProAppButton() {
        // The "open pro app" action is attached to the view with id back_button.
        findViewById<ConstraintLayout>(R.id.back_button)!!.setOnDebouncedClickListener {
            openProAppButton()
            dismiss()
        }
    }

    private fun setContinueButton() {
        findViewById<MaterialButton>(R.id.continue_button)!!.setOnDebouncedClickListener {
            startAppButton()
            dismiss()
        }
    }
}
