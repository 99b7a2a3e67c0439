/*
 * EditText helpers: an IME Done handler, a text watcher that forwards only onTextChanged, a
 * cursor-to-end move, and a null-safe text read.
 */
package br.com.garsavan.library_login.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

fun EditText.setOnActionDoneListener(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                action()
                // Returning true consumes the Done event, so the default editor action doesn't
                // also run; any other action returns false and keeps its default handling.
                true
            }
            else -> false
        }
    }
}

fun TextInputEditText.onTextChanged(onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged.invoke(s, start, before, count)
        }
    })
}

fun EditText.moveCursorToEnd() {
    // A null text falls back to position 0 instead of throwing.
    setSelection(text?.toString()?.length ?: 0)
}

fun EditText.textOrEmpty(): String {
    return this.text?.toString().orEmpty()
}
