/*
 * Shows a short free-text step: a title from the field name and one EditText with an emoji filter.
 * bind first detaches the watcher from the previous bind, then sets the next button from
 * element.required, restores any saved text and wires the buttons. It attaches a new watcher that
 * switches next between disabled, continue and skip as the text length crosses MIN_LETTER. On
 * next, the text goes into currentValues under REQUEST_FIELDS at this position, then
 * continueButton and adapter.updateAdapter run.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.viewholder

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.StepByStepAdapter
import br.com.garsavan.feature_explore.utils.FieldsEnum
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_commons.utils.StringUtils
import br.com.garsavan.library_core.remote.model.Field
import br.com.garsavan.client.R as ClientR

import com.google.android.material.appbar.AppBarLayout

class SmallTextViewHolder(
    private val adapter: StepByStepAdapter,
    private val currentValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>,
    private val appBarLayout: AppBarLayout,
    val view: View,
    private val stepByStepControl: LinearLayout,
    private val backButton: (position: Int, value: String) -> Unit,
    private val continueButton: (
        position: Int, values: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>, value: String
    ) -> Unit
) : BaseViewHolder<Field>(view) {

    /**
     * Held so the next bind can remove it; the EditText keeps every added watcher, so reused
     * holders would otherwise stack watchers tied to old elements.
     */
    private var textWatcher: TextWatcher? = null

    override fun bind(element: Field) {
        val backButtonView = stepByStepControl.findViewById<TextView>(R.id.back_button)
        val nextButtonView = stepByStepControl.findViewById<Button>(R.id.next_button)
        textWatcher?.let { view.findViewById<EditText>(R.id.edit).removeTextChangedListener(it) }

        openKeyboard()
        setButtonState(element, nextButtonView)
        // Runs while no watcher is attached, so setText here does not trigger the length rules; a
        // saved value enables next directly, whatever its length.
        clearOrSetField(element.name, nextButtonView)
        setTitleName(element)
        setButtonsClick(backButtonView, nextButtonView, element.name)
        // The watcher is attached only after the restored text is set.
        setFieldTextWatcher(nextButtonView, element)

        // Assigning a new array drops any filters the layout defined and leaves only emojiFilter.
        view.findViewById<EditText>(R.id.edit).filters = arrayOf(StringUtils.emojiFilter)
    }

    private fun setButtonState(
        element: Field,
        nextButtonView: Button
    ) {
        if (element.required) {
            setRequiredButton(nextButtonView)
        } else {
            setSkipButton(nextButtonView)
        }
    }

    private fun setFieldTextWatcher(
        nextButtonView: Button,
        element: Field
    ) {
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val field = s.toString()
                when {
                    // For example, "abcd" (4 letters) enables continue; "abc" gives a disabled
                    // continue if required, or skip if not.
                    field.length >= MIN_LETTER -> {
                        setAllowedRequiredButton(nextButtonView)
                    }
                    field.length < MIN_LETTER && element.required -> {
                        setRequiredButton(nextButtonView)
                    }
                    else -> {
                        setSkipButton(nextButtonView)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        }
        view.findViewById<EditText>(R.id.edit).addTextChangedListener(textWatcher)
    }

    // Restores a previously typed value for this step, or clears the field when there is none
    private fun clearOrSetField(name: String, nextButtonView: Button) {
        // With no entry for this position nothing changes, and the EditText keeps whatever text it
        // already showed.
        currentValues[FieldsEnum.REQUEST_FIELDS.field]?.get(adapterPosition)?.let { values ->
            (values[name] as String?)?.let {
                view.findViewById<EditText>(R.id.edit).setText(it)
                nextButtonView.isEnabled = true
            } ?: run {
                view.findViewById<EditText>(R.id.edit).setText(null)
            }
        }
    }

    private fun setButtonsClick(
        backButtonView: TextView,
        nextButtonView: Button,
        name: String
    ) {
        backButtonView.setOnDebouncedClickListener {
            backButton(adapterPosition, view.findViewById<EditText>(R.id.edit).text.toString())
        }

        nextButtonView.setOnDebouncedClickListener {
            // The raw text is stored even when empty, so skipping an optional field saves "".
            currentValues[FieldsEnum.REQUEST_FIELDS.field]?.get(adapterPosition)
                ?.put(name, view.findViewById<EditText>(R.id.edit).text.toString())
            continueButton(adapterPosition, currentValues, view.findViewById<EditText>(R.id.edit).text.toString())
            // Runs after continueButton, with the same map that was just updated.
            adapter.updateAdapter(currentValues)
        }
    }

    private fun setTitleName(element: Field) {
        view.findViewById<TextView>(R.id.title).text = element.name
    }

    private fun openKeyboard() {
        // Collapses the app bar so the field stays visible above the keyboard.
        appBarLayout.setExpanded(false)
        // Posting defers focus and the keyboard by 100 ms until after the current bind.
        view.findViewById<EditText>(R.id.edit).postDelayed({
            view.findViewById<EditText>(R.id.edit).requestFocus()
            KeyboardUtils.showKeyboard(view.findViewById<EditText>(R.id.edit))
        }, 100L)
    }

    private fun setRequiredButton(nextButtonView: Button) {
        // Required with too little text: disabled, but styled as continue.
        nextButtonView.isEnabled = false
        changeToRequiredLayout(nextButtonView)
    }

    private fun setAllowedRequiredButton(nextButtonView: Button) {
        nextButtonView.isEnabled = true
        changeToRequiredLayout(nextButtonView)
    }

    /**
     * Skip is always enabled and uses the secondary style, so optional fields can move on with no
     * text.
     */
    private fun setSkipButton(nextButtonView: Button) {
        nextButtonView.isEnabled = true
        nextButtonView.text = view.context.getString(R.string.step_by_step_control_skip)
        nextButtonView.setBackgroundResource(ClientR.drawable.bg_secondary_button)
        nextButtonView.setTextColor(view.context.resources.getColor(ClientR.color.action_500))
    }

    private fun changeToRequiredLayout(nextButtonView: Button) {
        nextButtonView.text = view.context.getString(R.string.step_by_step_control_continue)
        nextButtonView.setBackgroundResource(ClientR.drawable.bg_button_state)
        nextButtonView.setTextColor(view.context.resources.getColor(ClientR.color.white))
    }

    companion object {
        /**
         * Compared against the character count of the whole text, spaces included.
         */
        private const val MIN_LETTER = 4
    }
}
