/*
 * Reformats a text field into a Brazilian zip code pattern after each edit. It keeps only the
 * digits, caps them at eight and puts a hyphen after the fifth digit once a sixth is present.
 */
package br.com.garsavan.feature_explore.utils

import android.text.Editable
import android.text.TextWatcher

class BrazilianZipCodeFormattingTextWatcher : TextWatcher {
    /**
     * Limit on how many digits are kept; anything typed past the eighth digit is dropped.
     */
    private val DEFAULT_ZIPCODE_LENGTH = 8

    override fun afterTextChanged(s: Editable) {
        val indexToRemove = 5

        val digits = s.toString().replace("[^\\d]".toRegex(), "")
        val sb = StringBuilder(digits)

        if (sb.length > DEFAULT_ZIPCODE_LENGTH) {
            sb.delete(DEFAULT_ZIPCODE_LENGTH, sb.length)
        }

        // The hyphen goes in only when at least six digits exist, so "12345" stays as is, while
        // "123456789" becomes "12345678" and then "12345-678".
        if (sb.length >= indexToRemove + 1) {
            sb.insert(indexToRemove, '-')
        }

        // Writing to the Editable fires this watcher again, and this equality check ends that
        // second pass without another write.
        if (sb.toString() != s.toString()) {
            s.replace(0, s.length, sb.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
