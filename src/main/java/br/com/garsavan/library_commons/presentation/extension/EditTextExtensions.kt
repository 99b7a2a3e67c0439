/*
 * Adds a text listener that calls the action only after typing pauses. Each edit cancels the
 * pending callback and posts a new one. For example, edits at 0, 200 and 400 ms with a 500 ms
 * delay give a single call at about 900 ms.
 */
package br.com.garsavan.library_commons.presentation.extension

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.setDebouncedTextChangedListener(
    debounceTime: Long = 500L,
    onTextChangedAction: (String) -> Unit,
) {
    // The Handler is tied to the Looper of the calling thread, so this must be called on a thread
    // that has one.
    val debounceHandler = Handler()
    var debounceRunnable: Runnable? = null

    addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            debounceRunnable?.let {
                debounceHandler.removeCallbacks(it)
            }

            debounceRunnable = Runnable {
                editable?.let {
                    // The text is read when the callback runs, not when it was scheduled.
                    onTextChangedAction(it.toString())
                }
            }

            debounceHandler.postDelayed(debounceRunnable!!, debounceTime)
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) { /* Not need */
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) { /* Not need */
        }
    })
}
