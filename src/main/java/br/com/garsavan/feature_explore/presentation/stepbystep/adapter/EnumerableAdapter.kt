/*
 * Shows one row per option in `values` and lets the user pick one option or toggle several,
 * depending on `allowMultipleValue`. The choice is stored in the shared `currentValues` map at
 * `currentValues[REQUEST_FIELDS.field][listPosition][name]`. Each bind reads that entry to style
 * the row and to enable or disable `nextButton`. Each click writes back and calls
 * `notifyDataSetChanged`, so every row rebinds and restyles. Tapping `nextButton` passes
 * `listPosition`, the whole map and the item's `toString()` to `continueButton`, then pushes the
 * map into `StepByStepAdapter.updateAdapter`.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.utils.FieldsEnum
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener

class EnumerableAdapter(
    private val values: HashMap<String, String>,
    private val allowMultipleValue: Boolean,
    private val nextButton: Button,
    private val continueButton: (Int, MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>, String) -> Unit,
    private val adapter: StepByStepAdapter,
    private val required: Boolean,
    val currentValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>,
    private val listPosition: Int,
    private val name: String
) : RecyclerView.Adapter<EnumerableAdapter.ViewHolder>() {

    // Option keys and their display titles, aligned by index
    private val keys = values.keys.toTypedArray()
    /**
     * Row order follows the HashMap's iteration order, which need not match the order the options
     * were added.
     */
    private val value = values.values.toTypedArray()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // `value` is the option key that gets stored on selection, while `title` is only the
        // displayed text.
        fun bind(
            value: String,
            title: String,
            required: Boolean,
            currentValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>
        ) {
            with(itemView) {
                findViewById<CheckedTextView>(R.id.checked_text).text = title
                // When the map holds no entry for this step, the row shows just its title and gets
                // no styling, click handler or next-button listener.
                val item = currentValues[FieldsEnum.REQUEST_FIELDS.field]?.get(listPosition) ?: return

                if (allowMultipleValue) {
                    // A missing or non-list entry counts as an empty selection; this fresh list is
                    // only stored once a click goes through `setSelectedMultipleItem`.
                    val elements = item[name] as? MutableList<String> ?: arrayListOf()
                    shouldEnableButtonForMultiValue(elements, required)
                    createMultiValueBackground(elements.contains(value))
                } else {
                    // A missing entry becomes `""`, which `shouldEnableButtonForSingleValue`
                    // treats as no selection.
                    val elements = item[name] as? String ?: ""
                    shouldEnableButtonForSingleValue(elements, required)
                    createSingleValueBackground(value == elements)
                }

                setItemClick(item, value)
                // Every bound row replaces the listener on the same shared button, so the last
                // bound row's listener wins. All rows capture the same `listPosition`, map and
                // item, so the result is the same whichever row set it.
                nextButton.setOnDebouncedClickListener {
                    continueButton(listPosition, currentValues, item.toString())
                    adapter.updateAdapter(currentValues)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_enumerable_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(keys[position], value[position], required, currentValues)
    }

    /**
     * Multi mode toggles the key. For example, stored `["a"]` becomes `["a","b"]` after tapping
     * `b`, then `["b"]` after tapping `a`.
     */
    private fun View.setItemClick(item: MutableMap<String, Any?>, value: String) {
        setOnClickListener {
            if (allowMultipleValue) {
                val selectedElements = item[name] as? MutableList<String> ?: arrayListOf()
                if (selectedElements.contains(value)) {
                    selectedElements.remove(value)
                } else {
                    selectedElements.add(value)
                }
                setSelectedMultipleItem(selectedElements)
            } else {
                setSelectedSingleItem(value)
                // A single-mode tap always leaves a non-empty selection, so the button can be
                // enabled without waiting for the rebind.
                nextButton.isEnabled = true
            }
        }
    }

    override fun getItemCount(): Int = values.size

    /**
     * An empty selection disables the button only when the field is required; otherwise the
     * current state is left unchanged. Any non-empty selection enables it.
     */
    private fun View.shouldEnableButtonForMultiValue(valuesList: MutableList<String>, required: Boolean) {
        if (valuesList.isEmpty()) {
            if (required) {
                nextButton.isEnabled = false
            }
        } else {
            nextButton.isEnabled = true
        }
    }

    private fun View.shouldEnableButtonForSingleValue(value: String, required: Boolean) {
        if (value.isEmpty()) {
            if (required) {
                nextButton.isEnabled = false
            }
        } else {
            nextButton.isEnabled = true
        }
    }

    /**
     * Single mode clears the checkbox drawable. The selected row gets the highlighted background
     * and white text, and the other rows get the plain background and dark text.
     */
    private fun View.createSingleValueBackground(equal: Boolean) {
        findViewById<CheckedTextView>(R.id.checked_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        if (equal) {
            background = ContextCompat.getDrawable(context, br.com.garsavan.client.R.drawable.bg_shadow_selected)
            findViewById<CheckedTextView>(R.id.checked_text)
                .setTextColor(context.resources.getColor(br.com.garsavan.client.R.color.white))
        } else {
            background = ContextCompat.getDrawable(context, br.com.garsavan.client.R.drawable.bg_shadow)
            findViewById<CheckedTextView>(R.id.checked_text)
                .setTextColor(context.resources.getColor(br.com.garsavan.client.R.color.dark_600))
        }
    }

    /**
     * Multi mode puts the checkbox drawable on the left. The checked flag and background follow
     * whether this key is in the list.
     */
    private fun View.createMultiValueBackground(contains: Boolean) {
        findViewById<CheckedTextView>(R.id.checked_text)
            .setCompoundDrawablesWithIntrinsicBounds(br.com.garsavan.client.R.drawable.bg_check_box, 0, 0, 0)
        if (contains) {
            findViewById<CheckedTextView>(R.id.checked_text).isChecked = true
            background = ContextCompat.getDrawable(context, br.com.garsavan.client.R.drawable.bg_shadow_checked)
        } else {
            findViewById<CheckedTextView>(R.id.checked_text).isChecked = false
            background = ContextCompat.getDrawable(context, br.com.garsavan.client.R.drawable.bg_shadow)
        }
    }

    /**
     * The list is stored under `name`, then every row rebinds so styles and the button state
     * reflect it. If the step entry is missing, the store is skipped but the rebind still happens.
     */
    private fun setSelectedMultipleItem(value: MutableList<String>) {
        currentValues[FieldsEnum.REQUEST_FIELDS.field]?.get(listPosition)?.put(name, value)
        notifyDataSetChanged()
    }

    private fun setSelectedSingleItem(value: String) {
        currentValues[FieldsEnum.REQUEST_FIELDS.field]?.get(listPosition)?.put(name, value)
        notifyDataSetChanged()
    }
}
