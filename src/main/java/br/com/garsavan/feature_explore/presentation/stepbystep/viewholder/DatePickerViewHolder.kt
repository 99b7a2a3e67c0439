/*
 * Runs one step of a step-by-step form in which the user picks a day and a time, or ticks a
 * checkbox saying neither is set. bind wires the date dialog, the time bottom sheet and the
 * checkbox, and each of them ends by calling checkValidation, which restyles the shared next
 * button found in stepByStepControl. The back and next buttons live outside the item view, so
 * every bind replaces their click listeners for the current field. On continue, the answer text is
 * stored in currentValues at this holder's adapter position, passed to the continueButton
 * callback, and then sent back to the adapter.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.viewholder

import android.app.DatePickerDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.StepByStepAdapter
import br.com.garsavan.feature_explore.presentation.stepbystep.bottom_sheet.SelectDateTimeEventManager
import br.com.garsavan.feature_explore.presentation.stepbystep.bottom_sheet.SelectTimeBottomSheet
import br.com.garsavan.feature_explore.utils.FieldsEnum
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_core.remote.model.Field

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.checkbox.MaterialCheckBox

import java.util.Calendar

/**
 * currentValues is keyed first by a field-group string, then by adapter position, then by field
 * name. The holder changes it in place and shares the same map with the callback and the adapter.
 */
class DatePickerViewHolder(
    private val adapter: StepByStepAdapter,
    private val currentValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>,
    private val appBarLayout: AppBarLayout,
    val activity: AppCompatActivity,
    val view: View,
    val selectTimeEventManager: SelectDateTimeEventManager,
    private val stepByStepControl: LinearLayout,
    private val backButton: (position: Int, date: String) -> Unit,
    private val continueButton: (
        position: Int, answers: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>, date: String
    ) -> Unit
) : BaseViewHolder<Field>(view) {

    /**
     * Copied from the Field in bind so that checkValidation, which listeners call later, can
     * choose between the required and skip styles without the element.
     */
    private var isRequired = false

    override fun bind(element: Field) {
        val backButton = stepByStepControl.findViewById<TextView>(R.id.back_button)
        val nextButton = stepByStepControl.findViewById<Button>(R.id.next_button)
        hideSoftKeyboard()
        isRequired = element.required
        // Gives the button its initial look from the required flag alone. The checkValidation call
        // at the end of bind may restyle it.
        setButtonState(element, nextButton)
        setTitleName(element)
        setButtonsClick(backButton, nextButton, element.name)
        view.findViewById<EditText>(R.id.edit_dia)
            .setOnClickListener {
                // A new Calendar on each click opens the dialog on today. Calendar.MONTH is
                // zero-based, as the dialog expects.
                val cal = Calendar.getInstance()
                val day = cal[Calendar.DAY_OF_MONTH]
                val month = cal[Calendar.MONTH]
                val year = cal[Calendar.YEAR]
                // The callback's year, month and day parameters shadow the locals above, so the
                // text uses the picked values.
                val dateDialog = DatePickerDialog(
                    activity,
                    { _, year, month, day ->
                        view.findViewById<EditText>(R.id.edit_dia).setTextColor(
                            activity.resources
                                .getColor(android.R.color.black)
                        )
                        // The picker's month is zero-based and the text is not zero-padded. Day 5
                        // with month index 2 gives "5/3/" followed by the year.
                        view.findViewById<EditText>(R.id.edit_dia)
                            .setText("$day/${month + 1}/$year")
                        // Validation runs before the manager is notified, so the button already
                        // reflects the new day.
                        checkValidation()
                        selectTimeEventManager.onSelectDateClickEvent()
                    }, year, month, day
                )
                // Cancelling only notifies the manager. The day text stays as it was and no
                // revalidation runs.
                dateDialog.setOnCancelListener {
                    selectTimeEventManager.onCancelDateClick()
                }

                // Setting the minimum one second before now keeps today selectable and blocks
                // earlier days.
                dateDialog.datePicker
                    .minDate = System.currentTimeMillis() - 1000
                dateDialog.show()
            }

        view.findViewById<EditText>(R.id.edit_horario)
            .setOnClickListener {
                // The first lambda receives the chosen time string and the trailing lambda handles
                // cancel. Both paths revalidate.
                SelectTimeBottomSheet(itemView.context, { time: String ->
                    view.findViewById<EditText>(R.id.edit_horario).setTextColor(
                        activity.resources
                            .getColor(android.R.color.black)
                    )
                    view.findViewById<EditText>(R.id.edit_horario).setText(time)
                    selectTimeEventManager.onSelectTimeClickEvent(time)
                    checkValidation()
                }) {
                    // On cancel the time text is left unchanged, so validation sees the previous
                    // value, if there was one.
                    selectTimeEventManager.onCancelTimeClick()
                    checkValidation()
                }
            }

        view.findViewById<MaterialCheckBox>(R.id.cb_any)
            .setOnCheckedChangeListener { _, _ ->
                checkValidation()
                // Validation runs before the fields are cleared. A checked box wins the first
                // branch whatever the fields hold, and a box being unchecked finds the fields
                // already emptied.
                clearEditTextFields(view)
            }
        // Runs after setButtonState, so its styling replaces that one. An incomplete entry
        // keeps a required field's button disabled.
        checkValidation()
    }

    /**
     * When checked, both fields are emptied and disabled so no stale day or time is sent with the
     * answer. When unchecked, they are re-enabled but left empty.
     */
    private fun clearEditTextFields(view: View) {
        if (view.findViewById<MaterialCheckBox>(R.id.cb_any).isChecked) {
            view.findViewById<EditText>(R.id.edit_dia).setText("")
            view.findViewById<EditText>(R.id.edit_dia).isEnabled = false

            view.findViewById<EditText>(R.id.edit_horario).setText("")
            view.findViewById<EditText>(R.id.edit_horario).isEnabled = false
        } else {
            view.findViewById<EditText>(R.id.edit_dia).isEnabled = true
            view.findViewById<EditText>(R.id.edit_horario).isEnabled = true
        }
    }

    /**
     * Shows the continue layout when "any" is checked or both day and time are filled. Every other
     * case falls through to the skip layout, or to the disabled required layout for a required
     * field. The continue layout and the skip layout both enable the button.
     */
    fun checkValidation() {
        // A checked box enables the continue style even when both fields are empty.
        if (view.findViewById<MaterialCheckBox>(R.id.cb_any).isChecked) {
            val nextButton = stepByStepControl.findViewById<Button>(R.id.next_button)
            nextButton.isEnabled = true
            changeToRequiredLayout(nextButton)
        } else if (view.findViewById<EditText>(R.id.edit_horario).text.length > 0 &&
            view.findViewById<EditText>(R.id.edit_dia).text.length > 0
        ) {
            val nextButton = stepByStepControl.findViewById<Button>(R.id.next_button)
            nextButton.isEnabled = true
            changeToRequiredLayout(nextButton)
        } else if (view.findViewById<MaterialCheckBox>(R.id.cb_any).isChecked.not() &&
            view.findViewById<EditText>(R.id.edit_horario).text.length == 0
        ) {
            // The box is unchecked and the time is empty. A required field gets the disabled
            // button and an optional one gets the enabled skip button. The day-empty branch below
            // gives the same result.
            val nextButton = stepByStepControl.findViewById<Button>(R.id.next_button)
            if (isRequired) setRequiredButton(nextButton) else setSkipButton(nextButton)
        } else if (view.findViewById<MaterialCheckBox>(R.id.cb_any).isChecked.not() &&
            view.findViewById<EditText>(R.id.edit_dia).text.length == 0
        ) {
            val nextButton = stepByStepControl.findViewById<Button>(R.id.next_button)
            if (isRequired) setRequiredButton(nextButton) else setSkipButton(nextButton)
        } else {
            val nextButton = stepByStepControl.findViewById<Button>(R.id.next_button)
            if (isRequired) setRequiredButton(nextButton) else setSkipButton(nextButton)
        }
    }

    private fun setButtonState(element: Field, nextButton: Button) {
        if (element.required) {
            setRequiredButton(nextButton)
        } else {
            setSkipButton(nextButton)
        }
    }

    private fun setButtonsClick(
        backButton: TextView,
        nextButton: Button,
        name: String
    ) {
        // Back passes only the position and the raw day text. The time is not included.
        backButton.setOnDebouncedClickListener {
            this.backButton.invoke(
                adapterPosition,
                view.findViewById<EditText>(R.id.edit_dia).text.toString()
            )
        }
        nextButton.setOnDebouncedClickListener {
            // With the box unchecked, the answer combines the day and time texts into one labelled
            // string. Otherwise it is a fixed sentence.
            val date = if (!view.findViewById<MaterialCheckBox>(R.id.cb_any).isChecked) {
                "Data: ${view.findViewById<EditText>(R.id.edit_dia).text} " +
                        "Horário: ${view.findViewById<EditText>(R.id.edit_horario).text}"
            } else {
                "Não tenho dia e horário definido"
            }
            // The ?. calls skip the write when no map exists for the group or the position. The
            // callback below still receives the date text.
            val questionsMap = currentValues[FieldsEnum.REQUEST_FIELDS.field]
            questionsMap?.get(adapterPosition)?.put(name, date)
            this.continueButton.invoke(adapterPosition, currentValues, date)
            // The adapter is refreshed after the callback, with the same map the callback may have
            // changed.
            adapter.updateAdapter(currentValues)
        }
    }

    private fun setTitleName(element: Field) {
        view.findViewById<TextView>(R.id.title).text = element.name
    }

    private fun hideSoftKeyboard() {
        KeyboardUtils.hideKeyboard(activity)
    }

    /**
     * The button keeps the continue text and colours but cannot be tapped until checkValidation
     * enables it.
     */
    private fun setRequiredButton(nextButton: Button) {
        nextButton.isEnabled = false
        changeToRequiredLayout(nextButton)
    }

    /**
     * An optional field that is still unanswered can be skipped, so the button stays enabled with
     * the skip text and secondary colours.
     */
    private fun setSkipButton(nextButton: Button) {
        nextButton.isEnabled = true
        nextButton.text = view.context.getString(R.string.step_by_step_control_skip)
        nextButton.setBackgroundResource(br.com.garsavan.client.R.drawable.bg_secondary_button)
        nextButton.setTextColor(
            view.context.resources
                .getColor(br.com.garsavan.client.R.color.action_500)
        )
    }

    /**
     * Only text, background and text colour change here. Callers set isEnabled themselves before
     * or after this call.
     */
    private fun changeToRequiredLayout(nextButton: Button) {
        nextButton.text = view.context.getString(R.string.step_by_step_control_continue)
        nextButton.setBackgroundResource(br.com.garsavan.client.R.drawable.bg_button_state)
        nextButton.setTextColor(
            view.context.resources
                .getColor(br.com.garsavan.client.R.color.white)
        )
    }
}
