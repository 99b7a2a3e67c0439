/*
 * Converts an HTML string into styled Spanned text, using whichever platform HTML parsing call the
 * running Android version offers.
 */
package br.com.garsavan.library_core.remote.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

class HtmlUtils {

    companion object {
        fun transform(html: String): Spanned {
            // From API 24 the compact mode flag is passed; older versions only have the
            // one-argument form, which is now deprecated.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    html,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
        }
    }
}
