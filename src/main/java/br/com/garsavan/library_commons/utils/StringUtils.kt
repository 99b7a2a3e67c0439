/*
 * Offers an input filter that rejects text containing emoji and a substring check that ignores
 * accents and case.
 */
package br.com.garsavan.library_commons.utils

import android.text.InputFilter
import java.text.Normalizer
import java.util.Locale

class StringUtils {

    companion object {
        // Rejects input containing surrogate chars (emojis)
        var emojiFilter = InputFilter { source, start, end, _, _, _ ->
            for (index in start until end) {
                val type = Character.getType(source[index])
                if (type == Character.SURROGATE.toInt()) {
                    // Returning an empty string drops the whole inserted span, not just the
                    // surrogate; returning null below accepts the input unchanged.
                    return@InputFilter ""
                }
            }
            null
        }

        private fun removeAccents(str: String): String {
            val normalizedString = Normalizer.normalize(str, Normalizer.Form.NFD)
            // NFD splits an accented letter into a base letter and a combining mark, and the mark
            // is non-ASCII and removed: "ação" becomes "acao".
            return "[^\\p{ASCII}]".toRegex().replace(normalizedString, "")
        }

        fun containsIgnoreAccents(text: String?, contained: String?): Boolean {
            // A null on either side gives false; an empty search term gives true for any non-null
            // text.
            return if (text == null || contained == null) false else {
                val strWithoutAccents = removeAccents(text).lowercase(Locale("pt"))
                val searchStrWithoutAccents = removeAccents(contained).lowercase(Locale("pt"))
                strWithoutAccents.contains(searchStrWithoutAccents)
            }
        }
    }
}
