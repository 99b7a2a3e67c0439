/*
 * Shows a non-cancelable confirmation dialog whose continue button is meant to be usable only once
 * the user types the exact word held in DELETE. onCreate inflates the layout, styles the window,
 * wires the three buttons to the caller's callbacks and then attaches a debounced text listener.
 * Each debounced change runs statusEnabledButton, which switches the field background, error
 * message, label colour and button enablement together. Close and cancel dismiss after their
 * callback, while continue disables itself and leaves dismissal to the caller, who can call
 * handleSelection() to restore the state.
 */
package br.com.garsavan.library_commons.components.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.presentation.extension.setDebouncedTextChangedListener
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_core.remote.utils.HtmlUtils

class DeleteAccountDialog constructor(
    context: Context,
    private val positiveButton: () -> Unit,
    private val negativeButton: () -> Unit,
    private val closeButton: () -> Unit
) : Dialog(context, R.style.DialogWithBorder) {

    companion object {
        /**
         * Compared case-sensitively and without trimming, so "Excluir" or "excluir " still count
         * as errors.
         */
        const val DELETE = "excluir"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_delete_account_dialog)
        // Back presses and outside touches no longer close the dialog, so the buttons' listeners
        // are the only exits it handles itself.
        setCancelable(false)

        window?.also { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The light-status-bar flag gives dark icons, matching the white bar colour set
                // below, and exists only from API 23.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // statusBarColor has no effect unless the window draws the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor(context.getString(R.color.white))
        }

        // Listeners are attached only after setContentView, because findViewById finds nothing
        // before the layout is inflated.
        setPositiveButton()
        setNegativeButton()
        setCloseButton()
        setupView()
    }

    private fun setupView() {
        val view = findViewById<AppCompatTextView>(R.id.label)
        val label = context.getString(R.string.delete_account_dialog_label)
        view.text = HtmlUtils.transform(label)
        val field = findViewById<AppCompatEditText>(R.id.field)
        // Runs after the field has been quiet for the 1500 debounce period; any text other than
        // DELETE, including an empty field, shows the error state, and the keyboard is hidden
        // after every debounced change, correct or not.
        field.setDebouncedTextChangedListener(debounceTime = 1500) { data ->
            statusEnabledButton(data != DELETE)
            closeKeyboard(
                context = findViewById<AppCompatEditText>(R.id.field).context,
                view = findViewById(R.id.field)
            )
        }
    }

    /**
     * True applies the error background, shows the message, colours the label with negative_400
     * and disables continue; false reverses all four, and INVISIBLE keeps the message's space so
     * the layout does not shift.
     */
    private fun statusEnabledButton(isError: Boolean) {
        if (isError) {
            findViewById<AppCompatEditText>(R.id.field).background =
                ContextCompat.getDrawable(
                    findViewById<AppCompatEditText>(R.id.field).context,
                    R.drawable.bg_edittext_error
                )
            findViewById<TextView>(R.id.field_message_error).visibility = View.VISIBLE

            findViewById<AppCompatTextView>(R.id.label).setTextColor(
                ContextCompat.getColor(
                    findViewById<AppCompatTextView>(R.id.label).context,
                    R.color.negative_400
                )
            )

            findViewById<Button>(R.id.continue_button).isEnabled = false
        } else {
            findViewById<AppCompatEditText>(R.id.field).background =
                ContextCompat.getDrawable(
                    findViewById<AppCompatEditText>(R.id.field).context,
                    R.drawable.bg_edittext
                )
            findViewById<TextView>(R.id.field_message_error).visibility = View.INVISIBLE
            findViewById<AppCompatTextView>(R.id.label).setTextColor(
                ContextCompat.getColor(
                    findViewById<AppCompatTextView>(R.id.label).context,
                    R.color.dark_500
                )
            )
            findViewById<Button>(R.id.continue_button).isEnabled = true
        }
    }

    private fun setCloseButton() {
        findViewById<AppCompatImageView>(R.id.close_button)
            .setOnDebouncedClickListener {
                closeButton()
                dismiss()
            }
    }

    private fun setNegativeButton() {
        findViewById<Button>(R.id.cancel_button)
            .setOnDebouncedClickListener {
                negativeButton()
                dismiss()
            }
    }

    /**
     * Continue does not dismiss; it disables itself before calling positiveButton, so further taps
     * cannot fire the callback again while the caller works.
     */
    private fun setPositiveButton() {
        findViewById<Button>(R.id.continue_button)
            .setOnDebouncedClickListener {
                handleSelection(true)
                positiveButton()
            }
    }

    /**
     * True, as the continue click passes, only disables the button; the default false recomputes
     * from the current text, e.g. "excluir" re-enables continue while "" shows the error state.
     */
    fun handleSelection(selected: Boolean = false) {
        if (selected) {
            findViewById<Button>(R.id.continue_button).isEnabled = false
        } else {
            findViewById<AppCompatEditText>(R.id.field)?.let {
                statusEnabledButton(it.text.toString() != DELETE)
            }
        }
    }

    private fun closeKeyboard(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
