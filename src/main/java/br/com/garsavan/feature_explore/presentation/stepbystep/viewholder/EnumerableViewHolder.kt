/*
 * Shows one step-by-step form field whose answer is picked from a fixed set of options: a title
 * plus a vertical nested list of the options in sorted order. The nested EnumerableAdapter gets
 * the next button, the continue callback and the currentValues map, which is keyed by field name
 * and then list position, and which it shares with the outer adapter. The back and next buttons
 * belong to the shared stepByStepControl layout, not to the row, so every bind sets them up again
 * for the field being shown.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.viewholder

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.client.R as ClientR
import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.EnumerableAdapter
import br.com.garsavan.feature_explore.presentation.stepbystep.adapter.StepByStepAdapter
import br.com.garsavan.library_login.utils.setOnDebouncedClickListener
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_commons.utils.KeyboardUtils
import br.com.garsavan.library_core.remote.model.Field

class EnumerableViewHolder(
    private val adapter: StepByStepAdapter,
    private val currentValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>,
    private val activity: Activity,
    val view: View,
    private val stepByStepControl: LinearLayout,
    private val backButton: (position: Int, field: String) -> Unit,
    private val continueButton: (position: Int, currentValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>, field: String) -> Unit
) :
    BaseViewHolder<Field>(view) {
    override fun bind(element: Field) {
        // This local value shadows the backButton constructor callback, so the click handler below
        // reaches the callback through this.
        val backButton = stepByStepControl.findViewById<TextView>(R.id.back_button)
        val nextButton = stepByStepControl.findViewById<Button>(R.id.next_button)
        val enumerableList = view.findViewById<RecyclerView>(R.id.enumerable_list)

        KeyboardUtils.hideKeyboard(activity)
        enumerableList.layoutManager =
            LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

        // The cast succeeds because getSortedValues builds a LinkedHashMap, which is a HashMap
        // subclass, so the sorted order is kept.
        val sortedValues: HashMap<String, String> = getSortedValues(element) as HashMap<String, String>

        val enumerableAdapter = EnumerableAdapter(
            values = sortedValues,
            allowMultipleValue = element.allowMultipleValue,
            nextButton = nextButton,
            continueButton = continueButton,
            adapter = adapter,
            required = element.required,
            currentValues = currentValues,
            listPosition = adapterPosition,
            name = element.name
        )
        enumerableList.adapter = enumerableAdapter

        view.findViewById<TextView>(R.id.title).text = element.name

        // A required field starts with Continue disabled, while an optional field can be skipped
        // at once.
        nextButton.isEnabled = !element.required
        nextButton.text = view.context.getString(R.string.step_by_step_control_continue)
        nextButton.setBackgroundResource(ClientR.drawable.bg_button_state)
        nextButton.setTextColor(view.context.resources.getColor(ClientR.color.white))

        backButton.setOnDebouncedClickListener {
            // The second argument is the string form of the nested adapter's currentValues.
            this.backButton(adapterPosition, enumerableAdapter.currentValues.toString())
        }
    }

    // Orders the options by key followed by value, keeping that order in the resulting map.
    private fun getSortedValues(element: Field): Map<String, String> {
        // Each entry is sorted by its key and value joined into one string, so ("b","1") gives
        // "b1" and ("a","9") gives "a9", which puts the "a" option first.
        return element.values.toList()
            .sortedBy { (k, v) -> k + v }
            .toMap(LinkedHashMap())
    }

}
