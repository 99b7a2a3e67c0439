/*
 * Builds and immediately shows a bottom sheet with a title, a message, a close icon and a
 * confirmation button. Construction itself displays the dialog: show() in init triggers onCreate,
 * which inflates the layout, so the views looked up afterwards exist. The sheet is forced
 * expanded, showAction runs once after the texts are set, and confirmation calls positiveAction
 * before dismissing.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class DialogBottomSheet(
    context: Context,
    title: String,
    message: String,
    showAction: (() -> Unit)? = null,
    positiveAction: (() -> Unit)? = null
) : BottomSheetDialog(context, R.style.GarsaVanBottomSheet) {

    init {
        // Must come before the !! lookups, since the layout is inflated only in onCreate, which
        // show() triggers.
        show()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        findViewById<TextView>(R.id.dialog_title)!!.text = title
        findViewById<TextView>(R.id.dialog_message)!!.text = message
        showAction?.invoke()

        // Closing dismisses without calling positiveAction.
        findViewById<ImageView>(R.id.dialog_close_button)!!
            .setOnDebouncedClickListener {
                this.dismiss()
            }
        findViewById<MaterialButton>(R.id.dialog_confirmation_button)!!
            .setOnDebouncedClickListener {
                positiveAction?.invoke()
                this.dismiss()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottomsheet)
    }

}
