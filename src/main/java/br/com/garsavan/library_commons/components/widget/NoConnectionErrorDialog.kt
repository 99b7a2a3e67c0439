/*
 * Dialog that reports a lost connection and offers one button. The button hands the stored
 * apiCallIdentifier back to the caller and then closes the dialog. The view binding is created in
 * onCreate, so the button is wired only once the dialog is shown.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.databinding.ViewNoConnectionErrorDialogBinding
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

class NoConnectionErrorDialog(
    context: Context,
    private val apiCallIdentifier: String,
    private val positiveButton: (id: String) -> Unit
) : AlertDialog(context, R.style.Dialog) {

    /**
     * Assigned in onCreate. Reading it earlier throws.
     */
    private lateinit var binding: ViewNoConnectionErrorDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewNoConnectionErrorDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Back presses and outside taps cannot close it, so the button is the only way out.
        setCancelable(false)
        window?.apply {
            // The light status bar flag exists only from API 23. Older devices just get the white
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // Without this flag the window does not draw the status bar background, and the colour
            // below has no effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The colour resource is read as its text value and then parsed into a colour int.
            statusBarColor = Color.parseColor(context.getString(R.color.white))
        }
        setPositiveButton()
    }

    private fun setPositiveButton() {
        binding.button.setOnDebouncedClickListener {
            positiveButton(apiCallIdentifier)
            dismiss()
        }
    }
}
