/*
 * A form step where the user types a Brazilian postal code (CEP), has it looked up through an
 * injected callback, and then moves on. bind clears old listeners, restores any saved value, wires
 * the back and next buttons, adds a formatting mask and a length-driven watcher, and then shows
 * the adapter's stored lookup result. bind reads adapter.cep and adapter.cepResponse, so a lookup
 * result is shown when the holder is bound again. Continuing writes the typed CEP and an address
 * map into currentValues under the user fields key at this holder's position, then calls
 * continueButton and refreshes the adapter.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.viewholder

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.domain.CepResponse
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.StepByStepAdapter
import br.com.garsavan.feature_explore.utils.BrazilianZipCodeFormattingTextWatcher
import br.com.garsavan.feature_explore.utils.FieldsEnum
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_login.utils.show
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_core.remote.model.Field
import br.com.garsavan.client.R as ClientR

import com.google.android.material.appbar.AppBarLayout

/**
 * currentValues is keyed by group, then adapter position, then field name. backButton gets the
 * position and the raw text. checkCep gets the CEP without its hyphen.
 */
class LatLngViewHolder(
    private val adapter: StepByStepAdapter,
    private val currentValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>,
    private val appBarLayout: AppBarLayout,
    private val activity: Activity,
    val view: View,
    private val stepByStepControl: LinearLayout,
    private val backButton: (Int, String) -> Unit,
    private val continueButton: (Int, MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>, String) -> Unit,
    private val checkCep: (String) -> Unit
) : BaseViewHolder<Field>(view) {

    /**
     * Last CEP the adapter reported. If the edit text, without its hyphen, equals this value, the
     * full-length branch of the watcher does not send a new lookup.
     */
    private var cep: String? = null
    /**
     * Non-null means the current text has a successful lookup, so Next commits instead of sending
     * a request. Any edit that leaves the text shorter or longer than a full CEP clears it.
     */
    private var cepResponse: CepResponse? = null
    /**
     * One shared instance, so bind can remove it before adding it again and rebinding never stacks
     * two masks.
     */
    private var mask: TextWatcher = BrazilianZipCodeFormattingTextWatcher()
    /**
     * Holds the watcher from the last bind so the next bind can detach it.
     */
    private var cepWatcher: TextWatcher? = null

    override fun bind(element: Field) {

        val backButtonView = stepByStepControl.findViewById<TextView>(R.id.back_button)
        val nextButtonView = stepByStepControl.findViewById<Button>(R.id.next_button)
        val progressButtonView = stepByStepControl.findViewById<LinearLayout>(R.id.progress_button)

        // Both listeners are removed before clearOrSetField sets text. Restoring a saved value
        // then starts no lookup, and watchers do not pile up on a recycled view.
        view.findViewById<EditText>(R.id.edit).removeTextChangedListener(mask)
        cepWatcher?.let { view.findViewById<EditText>(R.id.edit).removeTextChangedListener(it) }
        hideKeyboard()
        // Runs before clearOrSetField, so a saved value re-enables Next even on a required field.
        setButtonState(element, nextButtonView)
        clearOrSetField(element.name, nextButtonView)
        setTitleName(element)
        setButtonsClick(backButtonView, nextButtonView, element, progressButtonView)
        setFieldTextWatcher(nextButtonView, progressButtonView, element)

        // A stored response wins. A stored cep with no response is shown as a failed lookup. If
        // neither is set, nothing more is styled.
        adapter.cepResponse?.let {
            this.cepResponse = it
            this.cep = adapter.cep
            // The watchers are already attached, so the setText inside runs afterTextChanged. The
            // early return in its full-length branch keeps this from sending another lookup.
            threatSuccessfulCep(nextButtonView, it)
        } ?: adapter.cep?.let {
            this.cep = it
            threatFailedCep(nextButtonView)
        }

        // Leaves the step idle after every bind: the progress view is hidden and Next is visible.
        progressButtonView.gone()
        nextButtonView.show()
    }

    private fun threatFailedCep(nextButtonView: Button) {
        val errorIcon = view.findViewById<ImageView>(R.id.error_icon)
        errorIcon.show()


        nextButtonView.isEnabled = false
        // setText runs before the colour is set because the watcher's other branch resets the text
        // to dark_300; setting red afterwards keeps the error colour.
        view.findViewById<EditText>(R.id.edit).setText(cep)
        view.findViewById<EditText>(R.id.edit)
            .setTextColor(view.resources.getColor(ClientR.color.negative_400))

        view.findViewById<TextView>(R.id.cep_message).show()
        view.findViewById<TextView>(R.id.cep_message)
            .setText(view.resources.getString(R.string.wrong_cep_message))
        view.findViewById<TextView>(R.id.cep_message)
            .setTextColor(view.resources.getColor(ClientR.color.negative_400))
        view.findViewById<EditText>(R.id.edit).background =
            view.resources.getDrawable(ClientR.drawable.bg_step_by_step_edittext_error)
    }

    /**
     * Shows the looked-up address below the field and enables Next.
     */
    private fun threatSuccessfulCep(nextButtonView: Button, cepResponse: CepResponse) {
        view.findViewById<EditText>(R.id.edit).setText(cep)
        view.findViewById<EditText>(R.id.edit)
            .setTextColor(view.resources.getColor(ClientR.color.dark_300))

        val errorIcon = view.findViewById<ImageView>(R.id.error_icon)
        errorIcon.gone()

        nextButtonView.isEnabled = true
        // For example, street "Rua A", neighborhood "Centro", city "Recife" and uf "PE" give "Rua
        // A - Centro, Recife - PE".
        view.findViewById<TextView>(R.id.cep_message).setText(
            cepResponse.street + " - " + cepResponse.neighborhood + ", " +
                    cepResponse.city + " - " + cepResponse.uf
        )
        view.findViewById<TextView>(R.id.cep_message).show()
        view.findViewById<TextView>(R.id.cep_message)
            .setTextColor(view.resources.getColor(ClientR.color.dark_300))
        view.findViewById<EditText>(R.id.edit).background =
            view.resources.getDrawable(ClientR.drawable.bg_step_by_step_edittext_onfocused)
    }

    private fun setFieldTextWatcher(
        nextButtonView: Button,
        progressButtonView: LinearLayout,
        element: Field
    ) {
        view.findViewById<EditText>(R.id.edit).addTextChangedListener(mask)
        val watcher = object : TextWatcher {

            // Branches on the formatted length, so "12345-678" counts as a full CEP of 9
            // characters.
            override fun afterTextChanged(s: Editable) {
                val valueLength = s.toString().length
                when {
                    valueLength == CEP_SIZE -> {
                        // Skips the lookup when the text already has a result or is the same CEP
                        // the adapter last checked.
                        if (cepResponse != null ||
                            getCepFromEdit() == cep) return
                        hideKeyboard()
                        nextButtonView.isEnabled = false
                        checkCepOrSendRequest(element, progressButtonView, nextButtonView)
                    }

                    // Empty text resets the error icon, background and message to neutral and
                    // keeps Next disabled.
                    valueLength == 0 -> {
                        cepResponse = null
                        val errorIcon = view.findViewById<ImageView>(R.id.error_icon)
                        errorIcon.gone()
                        view.findViewById<EditText>(R.id.edit).background =
                            view.resources.getDrawable(ClientR.drawable.bg_step_by_step_edittext)
                        view.findViewById<TextView>(R.id.cep_message).gone()
                        progressButtonView.gone()
                        nextButtonView.show()
                        nextButtonView.isEnabled = false
                    }

                    else -> {
                        // Partial text drops any earlier result, so Next cannot commit an address
                        // that belongs to a different CEP.
                        cepResponse = null
                        nextButtonView.isEnabled = false
                        view.findViewById<EditText>(R.id.edit)
                            .setTextColor(view.resources.getColor(ClientR.color.dark_300))
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {            }
        }
        // Kept so the next bind can detach exactly this instance.
        cepWatcher = watcher
        view.findViewById<EditText>(R.id.edit).addTextChangedListener(watcher)
    }

    private fun setTitleName(element: Field) {
        view.findViewById<TextView>(R.id.title).text = element.label
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(activity)
        // Also collapses the app bar, giving the field more room.
        appBarLayout.setExpanded(false)
    }

    private fun setButtonsClick(
        backButtonView: TextView,
        nextButtonView: Button,
        element: Field,
        progressButtonView: LinearLayout
    ) {
        // The text is sent as typed, hyphen included.
        backButtonView.setOnDebouncedClickListener({
            backButton.invoke(
                adapterPosition,
                view.findViewById<EditText>(R.id.edit).text.toString()
            )
        })
        nextButtonView.setOnDebouncedClickListener({
            checkCepOrSendRequest(
                element,
                progressButtonView,
                nextButtonView
            )
        })
    }

    /**
     * Works in two phases. With no result yet, it requests a lookup and shows progress. Once
     * cepResponse is set, it stores the values and continues.
     */
    private fun checkCepOrSendRequest(
        element: Field,
        progressButtonView: LinearLayout,
        nextButtonView: Button
    ) {
        if (cepResponse == null) {
            // The hyphen is stripped, so "12345-678" is sent as "12345678".
            checkCep(
                view.findViewById<EditText>(R.id.edit).text.toString()
                    .replace("-", "")
            )
            progressButtonView.show()
            nextButtonView.gone()
            return
        }

        // Stored under "address" next to the CEP so that later steps read one nested map.
        val cepAdressMap = mapOf(
            "street" to cepResponse?.street,
            "neighborhood" to cepResponse?.neighborhood,
            "city" to cepResponse?.city,
            "uf" to cepResponse?.uf
        )
        // If there is no user map or no entry at this position, both writes are skipped without
        // error, but continueButton and updateAdapter still run.
        val userMap = currentValues[FieldsEnum.USER_FIELDS.field]

        userMap?.get(adapterPosition)?.set(
            element.name,
            view.findViewById<EditText>(R.id.edit).text.toString()
        )
        userMap?.get(adapterPosition)?.set("address", cepAdressMap)
        continueButton.invoke(adapterPosition, currentValues, view.findViewById<EditText>(R.id.edit).text.toString())
        // Runs after continueButton, which receives the same map instance that was just updated.
        adapter.updateAdapter(currentValues)
    }

    /**
     * Strips the hyphen so the text can be compared with cep.
     */
    private fun getCepFromEdit() =
        view.findViewById<EditText>(R.id.edit).text.toString()
            .replace("-", "")

    /**
     * The saved value must be a String or null, because the cast fails on any other type. Null
     * clears the field so a recycled view does not show the previous step's text.
     */
    private fun clearOrSetField(elementName: String, nextButtonView: Button) {
        val value = currentValues[FieldsEnum.USER_FIELDS.field]
            ?.get(adapterPosition)?.get(elementName) as String?
        if (value == null) {
            view.findViewById<EditText>(R.id.edit).setText(null)
        } else {
            view.findViewById<EditText>(R.id.edit).setText(value)
            nextButtonView.isEnabled = true
        }
    }

    /**
     * Only required fields get the finish styling; other fields keep the button as it is.
     */
    private fun setButtonState(element: Field, nextButtonView: Button) {
        if (element.required) {
            setRequiredButton(nextButtonView)
        }
    }

    private fun setRequiredButton(nextButtonView: Button) {
        // Stays disabled until a saved value or a successful lookup enables it.
        nextButtonView.isEnabled = false
        nextButtonView.text =
            view.context.getString(R.string.step_by_step_control_finish)
        nextButtonView.setBackgroundResource(ClientR.drawable.bg_button_state)
        nextButtonView.setTextColor(view.context.resources.getColor(ClientR.color.white))
    }

    companion object {
        // Length of a formatted CEP, e.g. "12345-678"
        private const val CEP_SIZE = 9
    }
}
