/*
 * Shows a bottom sheet dialog as soon as it is constructed and wires three buttons: the open
 * button calls openProApp, the cancel button calls cancel, and the close icon calls neither; every
 * path then dismisses the sheet.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class ProStepBottomSheet(context: Context, private val openProApp: () -> Unit, private val cancel: () -> Unit) : BottomSheetDialog(context, R.style.GarsaVanBottomSheet){

    init {
        // show() runs onCreate, which sets the layout, so the findViewById lookups below can only
        // find the buttons after this call.
        this.show()
        findViewById<ImageView>(R.id.close_button).setOnDebouncedClickListener {
            this.dismiss()
        }

        findViewById<MaterialButton>(R.id.open_pro_button).setOnDebouncedClickListener {
            openProApp.invoke()
            this.dismiss()
        }

        findViewById<MaterialButton>(R.id.cancel_button).setOnDebouncedClickListener {
            cancel.invoke()
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_pro_step_bottom_sheet)
    }
}
