/*
 * Bottom sheet that lets the user choose between resending the PIN and changing the phone number,
 * then passes the choice to the caller through action. The init block calls show() first, which
 * creates the dialog and runs onCreate's setContentView, so the findViewById lookups after it can
 * find the layout's views. Both option rows share an item layout with a name and a checkbox.
 * Clicking a row marks it selected, marks the other row not selected and stores the choice in
 * pinEnum. Continue sends a click event, calls action with pinEnum and dismisses. Close sends a
 * close event and dismisses without calling action.
 */
package br.com.garsavan.library_login.presentation.pin

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.tracking.AuthenticationEventManager
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class PinBottomSheet(
    context: Context, phoneNumber: String,
    private val authenticationEventManager: AuthenticationEventManager,
    private val action: (PinEnum) -> Unit
) : BottomSheetDialog(context, R.style.GarsaVanBottomSheet) {

    /**
     * Starts as RESEND_PIN, which matches the row highlighted when the sheet opens.
     */
    private var pinEnum: PinEnum = PinEnum.RESEND_PIN

    init {
        show()
        findViewById<TextView>(R.id.phone_text)!!.apply {
            text = phoneNumber
        }
        findViewById<View>(R.id.resend_pin_item)!!.findViewById<TextView>(R.id.name).text =
            context.getString(R.string.pin_bottom_sheet_resend)
        findViewById<View>(R.id.change_number_item)!!.findViewById<TextView>(R.id.name).text =
            context.getString(R.string.pin_bottom_sheet_change)
        // Only the resend row is styled at start; the change row keeps its look from the layout
        // until a click restyles it.
        changeBackgroundToSelected(findViewById(R.id.resend_pin_item)!!)

        findViewById<View>(R.id.resend_pin_item)!!.setOnDebouncedClickListener {
            pinEnum = PinEnum.RESEND_PIN
            changeBackgroundToSelected(findViewById(R.id.resend_pin_item)!!)
            changeBackgroundToNotSelected(findViewById(R.id.change_number_item)!!)
        }

        findViewById<View>(R.id.change_number_item)!!.setOnDebouncedClickListener {
            pinEnum = PinEnum.CHANGE_NUMBER
            changeBackgroundToSelected(findViewById(R.id.change_number_item)!!)
            changeBackgroundToNotSelected(findViewById(R.id.resend_pin_item)!!)
        }

        findViewById<ImageView>(R.id.close_button)!!.setOnDebouncedClickListener {
            authenticationEventManager.sendAlternativePhoneDialogCloseEvent()
            dismiss()
        }

        findViewById<MaterialButton>(R.id.continue_button)!!.setOnDebouncedClickListener {
            sendContinueEvent()
            action(pinEnum)
            dismiss()
        }

        // The show event is sent only after all listeners are attached.
        authenticationEventManager.sendAlternativePhoneDialogShowEvent()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_pin_bottom_sheet)
    }

    private fun sendContinueEvent() {
        // The label is the same string shown on the selected row, so the event records the visible
        // text of the choice.
        val label = context.getString(if (pinEnum == PinEnum.RESEND_PIN) R.string.pin_bottom_sheet_resend else R.string.pin_bottom_sheet_change)
        authenticationEventManager.sendAlternativePhoneDialogClickEvent(label)
    }

    /**
     * Marks a row as chosen with a bold name, the selected background and a checked icon.
     */
    private fun changeBackgroundToSelected(view: View) {
        view.findViewById<TextView>(R.id.name).setTypeface(
            view.findViewById<TextView>(R.id.name).typeface,
            Typeface.BOLD
        )
        view.background = ContextCompat.getDrawable(
            view.findViewById<ImageView>(R.id.checkbox).context,
            R.drawable.bg_checkbox_rounded_selected
        )
        view.findViewById<ImageView>(R.id.checkbox)
            .setImageResource(R.drawable.bg_check_box_checked)
    }

    private fun changeBackgroundToNotSelected(view: View) {
        // A normal typeface is built first because the current one is bold, and passing NORMAL
        // alone would keep that bold typeface.
        view.findViewById<TextView>(R.id.name).setTypeface(
            Typeface.create(view.findViewById<TextView>(R.id.name).typeface, Typeface.NORMAL),
            Typeface.NORMAL
        )
        view.background = ContextCompat.getDrawable(
            view.findViewById<ImageView>(R.id.checkbox).context,
            R.drawable.bg_checkbox_rounded_not_selected
        )
        view.findViewById<ImageView>(R.id.checkbox)
            .setImageResource(R.drawable.bg_check_box_unchecked)
    }
}
