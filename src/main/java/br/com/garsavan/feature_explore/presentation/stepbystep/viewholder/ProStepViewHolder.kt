/*
 * Shows a step where the user picks one of two options, cli or pro, before going on. The choice
 * lives in selectType, which bind reads through initTypeState to restore the button styles and the
 * state of the next button. Listeners go on the shared back and next buttons in stepByStepControl
 * and on the two option buttons in itemView. On next, a cli choice is written into currentValues
 * and passed to continueButton. A pro choice sends a tracking event and opens a bottom sheet whose
 * cli callback resets the choice to NONE.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.viewholder

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import br.com.garsavan.client.presentation.NavHostActivity
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.tracking.StepByStepEventManager
import br.com.garsavan.feature_explore.utils.FieldsEnum
import br.com.garsavan.feature_explore.utils.ProStepType
import br.com.garsavan.library_commons.components.widget.ProStepBottomSheet
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.IntentUtils
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_core.remote.model.Field
import br.com.garsavan.client.R as ClientR

class ProStepViewHolder(
    private val stepByStepEventManager: StepByStepEventManager,
    private val currentValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>,
    private val activity: Activity,
    val view: View,
    private val stepByStepControl: LinearLayout,
    private val backButton: (position: Int, value: String) -> Unit,
    private val continueButton: (
        position: Int, values: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>, value: String
    ) -> Unit
) : BaseViewHolder<Field>(view) {

    /**
     * Kept on the holder rather than in currentValues, so initTypeState restores the selection on
     * each bind from this field alone.
     */
    internal var selectType = ProStepType.NONE

    override fun bind(element: Field) {
        // The back and next buttons come from stepByStepControl, not itemView, so they sit outside
        // this item and are rewired on every bind.
        val backButtonView = stepByStepControl.findViewById<TextView>(R.id.back_button)
        val nextButtonView = stepByStepControl.findViewById<Button>(R.id.next_button)
        val cliButton = itemView.findViewById<AppCompatButton>(R.id.cli_button)
        val proButton = itemView.findViewById<AppCompatButton>(R.id.pro_button)

        // This step takes only button taps, so any keyboard left open is hidden.
        KeyboardUtils.hideKeyboard(activity)
        // Runs before setListeners so the styles and the enabled state of next match selectType
        // before any tap can arrive.
        initTypeState(nextButtonView, cliButton, proButton, element)

        setListeners(backButtonView, nextButtonView, cliButton, proButton, element)
    }

    private fun setListeners(
        backButtonView: TextView,
        nextButtonView: Button,
        cliButton: AppCompatButton,
        proButton: AppCompatButton,
        element: Field
    ) {
        backButtonView.setOnDebouncedClickListener {
            backButton(adapterPosition, selectType.type)
        }

        nextButtonView.setOnDebouncedClickListener {
            when (selectType) {
                ProStepType.CLI_SELECTED -> {
                    // The safe calls skip the write when there is no REQUEST_FIELDS map or no
                    // entry for this position, but continueButton is still called.
                    currentValues[FieldsEnum.REQUEST_FIELDS.field]?.get(adapterPosition)
                        ?.put(element.name, ProStepType.CLI_SELECTED.type)
                    continueButton(adapterPosition, currentValues, ProStepType.CLI_SELECTED.type)
                }
                ProStepType.PRO_SELECTED -> {
                    // A pro choice is not stored in currentValues and does not advance the step;
                    // only the bottom sheet follows.
                    stepByStepEventManager.sendRedirectDialogShowEvent()
                    openProStepBottomSheet(nextButtonView, cliButton, proButton, element)
                }
                else -> Unit
            }
        }

        cliButton.setOnDebouncedClickListener {
            // Picking either option enables next, whether or not the field is required.
            nextButtonView.isEnabled = true
            selectType = ProStepType.CLI_SELECTED
            setSelected(cliButton)
            setUnselected(proButton)
        }

        proButton.setOnDebouncedClickListener {
            nextButtonView.isEnabled = true
            selectType = ProStepType.PRO_SELECTED
            setSelected(proButton)
            setUnselected(cliButton)
        }
    }

    private fun openProStepBottomSheet(
        nextButtonView: Button, cliButton: AppCompatButton, proButton: AppCompatButton, element: Field
    ) {
        ProStepBottomSheet(
            itemView.context,
            {
                stepByStepEventManager.sendRedirectDialogClickProEvent()
                // The cast needs activity to be a NavHostActivity; any other Activity throws
                // ClassCastException when this callback runs.
                IntentUtils.openGarsaVanAppOnGooglePlay(itemView.context,
                    (activity as NavHostActivity).getFormProRedirectLink())
            },
            {
                stepByStepEventManager.sendRedirectDialogClickCliEvent()
                // Resetting to NONE and rerunning initTypeState unselects both buttons and leaves
                // next enabled only when element.required is false.
                selectType = ProStepType.NONE
                initTypeState(nextButtonView, cliButton, proButton, element)
            }
        )
    }

    private fun initTypeState(
        nextButtonView: Button, cliButton: AppCompatButton, proButton: AppCompatButton, element: Field
    ) {
        // For example, a required field with NONE gives a disabled next button and two unselected
        // buttons.
        when (selectType) {
            ProStepType.CLI_SELECTED -> {
                nextButtonView.isEnabled = true
                setSelected(cliButton)
                setUnselected(proButton)
            }
            ProStepType.PRO_SELECTED -> {
                nextButtonView.isEnabled = true
                setSelected(proButton)
                setUnselected(cliButton)
            }
            else -> {
                nextButtonView.isEnabled = !element.required
                setUnselected(proButton)
                setUnselected(cliButton)
            }
        }
    }

    internal fun setUnselected(button: AppCompatButton) {
        // setBackgroundResource can replace the padding with the padding of the new drawable, so
        // the current values are saved and applied again afterwards.
        val paddingLeft = button.paddingLeft
        val paddingTop = button.paddingTop
        val paddingRight = button.paddingRight
        val paddingBottom = button.paddingBottom
        button.setBackgroundResource(ClientR.drawable.bg_shadow)
        button.setTextColor(itemView.context.resources.getColor(ClientR.color.dark_600))
        button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * Mirrors setUnselected with the selected background and white text, keeping the padding in
     * the same way.
     */
    internal fun setSelected(button: AppCompatButton) {
        val paddingLeft = button.paddingLeft
        val paddingTop = button.paddingTop
        val paddingRight = button.paddingRight
        val paddingBottom = button.paddingBottom
        button.setBackgroundResource(ClientR.drawable.bg_shadow_selected)
        button.setTextColor(itemView.context.resources.getColor(ClientR.color.white))
        button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
