/*
 * Binds one step of a step-by-step form that asks for free text, keeps the typed value in a shared
 * nested map and drives the shared back and next controls. bind runs in a fixed order: it
 * collapses the app bar and schedules the keyboard, detaches the watcher from a previous bind,
 * sets the next button from the field's required flag, restores any saved text, wires the buttons,
 * and only then attaches a new watcher. Because of that order, restoring text does not fire the
 * watcher. Next stores the text into currentValues, calls continueButton, then asks the adapter to
 * refresh from the same map.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.viewholder

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import br.com.garsavan.client.R as ClientR
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.StepByStepAdapter
import br.com.garsavan.feature_explore.utils.FieldsEnum
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_commons.utils.StringUtils
import br.com.garsavan.library_core.remote.model.Field

import com.google.android.material.appbar.AppBarLayout

import kotlin.ranges.IntRange

class BigTextViewHolder(
    private val adapter: StepByStepAdapter,
    private val currentValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>,
    private val appBarLayout: AppBarLayout,
    val view: View,
    private val stepByStepControl: LinearLayout,
    private val backButton: (adapterPosition: Int, value: String) -> Unit,
    private val continueButton: (position: Int, requestFields: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>, value: String) -> Unit
    ) : BaseViewHolder<Field>(view) {

    /**
     * Kept so the next bind can remove it. Without that, a recycled holder would stack one watcher
     * per bind on the same EditText.
     */
    private var textWatcher: TextWatcher? = null

    override fun bind(element: Field) {
        val backButton = stepByStepControl.findViewById<TextView>(R.id.back_button)
        val nextButton = stepByStepControl.findViewById<Button>(R.id.next_button)
        openKeyboard()
        textWatcher?.let { view.findViewById<EditText>(R.id.edit)!!.removeTextChangedListener(it) }
        setButtonState(element, nextButton)
        clearOrSetField(element.name, nextButton)
        setTitleName(element)
        setButtonsClick(backButton, nextButton, element.name)
        shouldShowAssistText(element.label)
        setFieldTextWatcher(nextButton, element)
        // Assigning the array replaces any filters already set on the EditText, leaving only the
        // emoji filter.
        view.findViewById<EditText>(R.id.edit).let {
            it.filters = arrayOf(StringUtils.emojiFilter)
        }
    }

    private fun setButtonState(element: Field, nextButton: Button?) {
        if (element.required) setRequiredButton(nextButton) else setSkipButton(nextButton)
    }

    /**
     * Only the field whose label equals LABEL reveals the assist text, and this method does not
     * hide it.
     */
    private fun shouldShowAssistText(label: String) {
        if (label == LABEL) {
            view.findViewById<TextView>(R.id.big_text_assist)!!.show()
        }
    }

    private fun setFieldTextWatcher(nextButton: Button?, element: Field) {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val size = s.toString().length
                // Any text enables the button in its continue style. Empty text disables it for a
                // required field and offers Skip otherwise.
                when {
                    size > 0 -> setAllowedRequiredButton(nextButton)
                    size == 0 && element.required -> setRequiredButton(nextButton)
                    else -> setSkipButton(nextButton)
                }

                if (element.label == LABEL) {
                    // Assist messages are picked by character count, with inclusive ranges: 0
                    // gives empty, 50..99 gives min, 100..199 gives regular and over 200 gives
                    // top. Counts 1..49 and exactly 200 match no branch, so the previous message
                    // stays. For example, typing from 99 to 100 characters switches min to
                    // regular.
                    when {
                        size == 0 -> setAssistText(R.string.step_by_step_big_text_assist_empty)
                        size in MIN_LETTER -> setAssistText(R.string.step_by_step_big_text_assist_min)
                        size in REGULAR_LETTER -> setAssistText(R.string.step_by_step_big_text_assist_regular)
                        size > TOP_LETTER -> setAssistText(R.string.step_by_step_big_text_assist_top)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        textWatcher = watcher
        view.findViewById<EditText>(R.id.edit)!!.addTextChangedListener(watcher)
    }

    private fun setAssistText(stringId: Int) {
        view.findViewById<TextView>(R.id.big_text_assist)!!.text = view.context.getString(stringId)
    }

    /**
     * Looks up the saved value under request fields, then this adapter position, then the field
     * name. If there is no map for the position, nothing changes. A non-String value makes the
     * cast throw.
     */
    private fun clearOrSetField(name: String, nextButton: Button?) {
        currentValues[FieldsEnum.REQUEST_FIELDS.field]?.get(
            adapterPosition
        )?.let { fields ->
            val value: String? = fields[name] as String?
            if (value == null) {
                // Clears the field so a reused holder does not keep text typed for another step.
                view.findViewById<EditText>(R.id.edit)!!.setText(null)
            } else {
                view.findViewById<EditText>(R.id.edit)!!.setText(value)
                // A saved value enables next even for a required field, overriding the disabled
                // state set by setButtonState.
                nextButton!!.isEnabled = true
            }
        }
    }

    private fun setButtonsClick(
        backButtonView: TextView?,
        nextButton: Button?,
        name: String
    ) {
        backButtonView!!.setOnDebouncedClickListener {
            backButton(adapterPosition, view.findViewById<EditText>(R.id.edit)!!.text.toString())
        }

        nextButton!!.setOnDebouncedClickListener {
            // Saving must come before continueButton, which receives the same map. If no map
            // exists for this position, the value is not stored.
            currentValues[FieldsEnum.REQUEST_FIELDS.field]?.get(adapterPosition)?.put(
                name,
                view.findViewById<EditText>(R.id.edit)!!.text.toString()
            )

            continueButton(
                adapterPosition, currentValues, view.findViewById<EditText>(R.id.edit)!!
                    .text.toString()
            )

            adapter.updateAdapter(currentValues)
        }
    }

    private fun setTitleName(element: Field) {
        view.findViewById<TextView>(R.id.title).text = element.name
    }

    private fun openKeyboard() {
        // Collapses the app bar. Focus and keyboard are deferred 100 ms by posting on the
        // EditText, so they run after bind returns.
        appBarLayout.setExpanded(false)
        view.findViewById<EditText>(R.id.edit).postDelayed({
            view.findViewById<EditText>(R.id.edit).requestFocus()
            KeyboardUtils.showKeyboard(view.findViewById(R.id.edit))
        }, 100)
    }

    /**
     * Required and empty: the button is disabled but styled as Continue rather than Skip.
     */
    private fun setRequiredButton(nextButton: Button?) {
        nextButton!!.isEnabled = false
        changeToRequiredLayout(nextButton)
    }

    private fun setAllowedRequiredButton(nextButton: Button?) {
        nextButton!!.isEnabled = true
        changeToRequiredLayout(nextButton)
    }

    /**
     * Optional fields stay enabled and show the secondary Skip style. changeToRequiredLayout
     * restores the primary look.
     */
    private fun setSkipButton(nextButton: Button?) {
        nextButton!!.isEnabled = true
        nextButton.text = view.context.getString(R.string.step_by_step_control_skip)
        nextButton.setBackgroundResource(ClientR.drawable.bg_secondary_button)
        nextButton.setTextColor(view.context.resources.getColor(ClientR.color.action_500))
    }

    private fun changeToRequiredLayout(nextButton: Button?) {
        nextButton!!.text = view.context.getString(R.string.step_by_step_control_continue)
        nextButton.setBackgroundResource(ClientR.drawable.bg_button_state)
        nextButton.setTextColor(view.context.resources.getColor(ClientR.color.white))
    }

    companion object {
        private const val LABEL = "Informações Adicionais"
        private val MIN_LETTER = IntRange(50, 99)
        private val REGULAR_LETTER = IntRange(100, 199)
        private const val TOP_LETTER = 200
    }
}
