/*
 * A dialog without a title, on a transparent window, that shows the review layout through view
 * binding. onCreate wires each button to its callback. The negative button swaps layReview for
 * layOpinion inside the same dialog instead of closing it. The close button dismisses without
 * calling any callback.
 */
package br.com.garsavan.library_commons.utils.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.databinding.ViewAskStoreReviewDialogBinding

/**
 * Asks for a store review: positive and negative close it after their callback; negative first
 * shows the opinion field, whose send button hands the typed comment to onClickLater.
 */
class AskStoreReviewDialog(
    context: Context,
    private val onClickPositive: () -> Unit,
    private val onClickNegative: () -> Unit,
    private val onClickLater: (comment: String) -> Unit
) : Dialog(context, R.style.CustomDialog) {

    private lateinit var binding: ViewAskStoreReviewDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ViewAskStoreReviewDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        with(binding) {
            closeButton.setOnClickListener { dismiss() }
            positiveButton.setOnClickListener {
                onClickPositive()
                dismiss()
            }
            negativeButton.setOnClickListener {
                onClickNegative()
                layReview.visibility = View.GONE
                layOpinion.visibility = View.VISIBLE
            }
            sendButton.setOnClickListener {
                // Null text or an empty field reaches onClickLater as an empty string.
                onClickLater(editOpinion.text?.toString().orEmpty())
                dismiss()
            }
        }
    }
}
