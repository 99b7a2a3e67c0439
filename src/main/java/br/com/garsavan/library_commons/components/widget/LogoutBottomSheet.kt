/*
 * Bottom sheet that confirms a logout. Its close, logout and cancel controls each run their own
 * callback and then dismiss the sheet. Constructing the sheet also shows it at once, so callers
 * never call show themselves.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class LogoutBottomSheet(
    context: Context,
    private val logout: () -> Unit,
    private val cancel: () -> Unit,
    private val close: () -> Unit
) : BottomSheetDialog(context, R.style.GarsaVanBottomSheet) {

    init {
        // show() has to come first. Showing runs onCreate, which sets the content view. Before
        // that, these lookups return null and the !! would throw.
        show()
        findViewById<ImageView>(R.id.close_button)!!.setOnDebouncedClickListener {
            close.invoke()
            dismiss()
        }
        findViewById<MaterialButton>(R.id.logout_button)!!.setOnDebouncedClickListener {
            logout.invoke()
            dismiss()
        }
        findViewById<MaterialButton>(R.id.cancel_button)!!.setOnDebouncedClickListener {
            cancel.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_logout_bottom_sheet)
    }
}
