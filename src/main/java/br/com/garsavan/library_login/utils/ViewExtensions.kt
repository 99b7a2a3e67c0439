/*
 * Extension helpers for views, fragments and strings on the login screens. Clicks go through a
 * per-listener ActionDebouncer. The snackbar helpers inflate a custom layout, write the message
 * into its txtMessage view and hand it to Sneaker. The Fragment overloads delegate to their host
 * Activity.
 */
package br.com.garsavan.library_login.utils

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_core.remote.utils.HtmlUtils
import br.com.garsavan.library_login.R
import com.irozon.sneaker.Sneaker

/**
 * Every click hands the action to the one ActionDebouncer of this listener, which decides whether
 * it runs. A null view is left alone.
 */
fun View?.setOnDebouncedClickListener(action: () -> Unit) {
    // One debouncer is built per call and captured by the listener, so all clicks on this view
    // share its state; calling again installs a fresh one.
    val debouncer = ActionDebouncer(action)
    this?.setOnClickListener { debouncer.notifyAction() }
}

fun View.removeOnDebouncedClickListener(){
    // On Android, setting any click listener, null included, marks the view clickable, so
    // clickability is switched off again afterwards.
    setOnClickListener(null)
    isClickable = false
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.visible(visible: Boolean) {
    // False maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    if (visible) this.visibility = View.VISIBLE else this.visibility = View.GONE
}

fun Activity.showSnackBarError(message: String) {
    Sneaker.with(this).apply {
        // Inflated with attachToRoot false, so the view stays detached until sneakCustom shows it;
        // the layout must contain a txtMessage text view or setting the text throws.
        val contentView = LayoutInflater.from(this@showSnackBarError).inflate(
            R.layout.view_snack_error,
            view,
            false
        )


        contentView.findViewById<AppCompatTextView>(R.id.txtMessage).apply {
            text = message
        }
        sneakCustom(contentView)
    }
}

/**
 * The default message is read from resources at call time, and requireActivity throws if the
 * fragment is not attached to an activity.
 */
fun Fragment.showSnackBarError(message: String = getString(R.string.pin_resend_error_text)) =
    requireActivity().showSnackBarError(message)

fun Activity.showSnackBarSuccess(message: String) {
    Sneaker.with(this).apply {
        val contentView = LayoutInflater.from(this@showSnackBarSuccess).inflate(
            R.layout.view_snack_success,
            view,
            false
        )
        contentView.findViewById<AppCompatTextView>(R.id.txtMessage).apply {
            text = message
        }
        sneakCustom(contentView)
    }
}

fun Fragment.showSnackBarSuccess(message: String = getString(R.string.pin_resend_text)) =
    requireActivity().showSnackBarSuccess(message)

fun Activity.showSnackBarErrorRetry(message: String) {


    Sneaker.with(this).apply {
        val contentView = LayoutInflater.from(this@showSnackBarErrorRetry).inflate(
            R.layout.view_snack_error_retry,
            view,
            false
        )
        contentView.findViewById<AppCompatTextView>(R.id.txtMessage).apply {
            text = message
        }

        // The layout must also hold a txtRetry text view, which is drawn underlined.
        contentView.findViewById<AppCompatTextView>(R.id.txtRetry).apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
        sneakCustom(contentView)
    }
}

fun Fragment.showSnackBarErrorRetry(message: String = getString(R.string.pin_resend_error_text)) =
    requireActivity().showSnackBarErrorRetry(message)

fun Fragment.hideKeyboard() = KeyboardUtils.hideKeyboard(requireActivity())

fun String.toHTML(): CharSequence = HtmlUtils.transform(this)
