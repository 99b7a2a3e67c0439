/*
 * Shows a bottom sheet with five period options and a close button, and reports the choice through
 * callbacks. Constructing the object also displays the dialog: show() runs onCreate, which
 * inflates the layout, and only after that are the views looked up and given debounced click
 * handlers. Each option passes its own displayed text to onSelected and then dismisses. Close
 * calls cancel and then dismisses.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.bottom_sheet

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectTimeBottomSheet(context: Context, private val onSelected: (period: String) -> Unit, private val cancel: () -> Unit) : BottomSheetDialog(context, R.style.GarsaVanBottomSheet) {

    init {
        // Must come before the findViewById calls below. Until the content view is set they find
        // nothing, and the !! operators throw.
        show()
        findViewById<ImageView>(R.id.close_button)!!.setOnDebouncedClickListener {
            cancel()
            this.dismiss()
        }
        findViewById<TextView>(R.id.text_manha)!!.setOnDebouncedClickListener {
            onSelected(findViewById<TextView>(R.id.text_manha)!!.text.toString())
            this.dismiss()
        }
        findViewById<TextView>(R.id.text_tarde)!!.setOnDebouncedClickListener {
            onSelected(findViewById<TextView>(R.id.text_tarde)!!.text.toString())
            this.dismiss()
        }
        findViewById<TextView>(R.id.text_noite)!!.setOnDebouncedClickListener {
            onSelected(findViewById<TextView>(R.id.text_noite)!!.text.toString())
            this.dismiss()
        }
        findViewById<TextView>(R.id.text_comercial)!!.setOnDebouncedClickListener {
            onSelected(findViewById<TextView>(R.id.text_comercial)!!.text.toString())
            this.dismiss()
        }
        findViewById<TextView>(R.id.text_sem_pref)!!.setOnDebouncedClickListener {
            onSelected(findViewById<TextView>(R.id.text_sem_pref)!!.text.toString())
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_select_time_bottom_sheet)
    }
}
