/*
 * Shows a reusable confirmation dialog. The constructor takes the texts and callbacks, onCreate
 * inflates the layout and fills it, and each button runs its callback before closing the dialog.
 */
package br.com.garsavan.library_commons.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.databinding.ViewConfirmationDialogBinding

object DialogUtils {

    class ConfirmationDialog(
        appContext: Context,
        private val titleText: String,
        private val messageText: String,
        private val actionButtonMsg: String,
        private val dismissButtonMsg: String? = null,
        private val action: () -> Unit,
        private val customNegativeAction: (() -> Unit)? = null
    ) : Dialog(appContext, R.style.CustomDialog) {

        /**
         * Assigned in onCreate; setupViews and setupClickListener read it, so they must run after
         * the inflation there.
         */
        private lateinit var binding: ViewConfirmationDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            binding = ViewConfirmationDialogBinding.inflate(layoutInflater, null, false)
            setContentView(binding.root)
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setupViews()
            setupClickListener()
        }

        private fun setupViews() {
            with(binding) {
                title.text = titleText
                message.text = messageText
                positiveButton.text = actionButtonMsg
                // Without a dismiss label the negative button is hidden
                if (dismissButtonMsg == null) {
                    negativeButton.visibility = View.GONE
                } else {
                    negativeButton.text = dismissButtonMsg
                }
            }
        }

        private fun setupClickListener() {
            with(binding) {
                // The action runs before dismiss, so it executes while the dialog is still
                // showing.
                positiveButton.setOnClickListener {
                    action()
                    dismiss()
                }
                negativeButton.setOnClickListener {
                    // With no custom negative action, the button only dismisses.
                    customNegativeAction?.invoke()
                    dismiss()
                }
            }
        }
    }

}
