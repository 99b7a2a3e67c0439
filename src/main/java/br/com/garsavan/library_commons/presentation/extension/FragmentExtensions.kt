/*
 * Fragment shortcuts that go through the host activity, so requireActivity throws if the fragment
 * is not attached.
 */
package br.com.garsavan.library_commons.presentation.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment

fun Fragment.openChat() {
    requireActivity().openChat()
}

fun Fragment.copyToClipboard(textToCopy: String) {
    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", textToCopy)
    // Replaces whatever the primary clip held before.
    clipboard.setPrimaryClip(clip)
}
