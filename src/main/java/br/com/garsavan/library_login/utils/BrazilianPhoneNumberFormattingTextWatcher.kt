/*
 * After each edit, the watcher strips everything but digits, keeps at most eleven and rewrites the
 * whole text with the mask. The formatting flag stops that replace from re-entering
 * afterTextChanged.
 */
package br.com.garsavan.library_login.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Masks the digits typed as a Brazilian mobile number: "(11) 91234-5678".
 */
class BrazilianPhoneNumberFormattingTextWatcher : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        if (formatting) return
        val digits = editable.toString().replace("[^\\d]".toRegex(), "").take(11)
        val masked = StringBuilder()
        // For example, 1191234 becomes (11) 91234, and the dash appears only once there is an
        // eighth digit.
        digits.forEachIndexed { index, digit ->
            when (index) {
                0 -> masked.append('(')
                2 -> masked.append(") ")
                7 -> masked.append('-')
            }
            masked.append(digit)
        }
        formatting = true
        editable.replace(0, editable.length, masked)
        formatting = false
    }
}
