/*
 * Shows a list of form fields in a RecyclerView and picks one of six view holders for each field
 * from its type string. init supplies the fields and the shared nested value map. It must run
 * before any holder is created, because onCreateViewHolder reads that lateinit map. Every holder
 * receives the map, the step control layout and the back and continue callbacks, and all but the
 * pro-step holder also receive the adapter itself. updateAdapter swaps in a new map and
 * updateLatLng stores a cep lookup result on the adapter; both then redraw every row.
 */
package br.com.garsavan.feature_explore.presentation.stepbystep.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.feature_explore.R
import br.com.garsavan.feature_explore.domain.CepResponse
import br.com.garsavan.feature_explore.presentation.stepbystep.bottom_sheet.SelectDateTimeEventManager
import br.com.garsavan.feature_explore.presentation.stepbystep.viewholder.BigTextViewHolder
import br.com.garsavan.feature_explore.presentation.stepbystep.viewholder.DatePickerViewHolder
import br.com.garsavan.feature_explore.presentation.stepbystep.viewholder.EnumerableViewHolder
import br.com.garsavan.feature_explore.presentation.stepbystep.viewholder.LatLngViewHolder
import br.com.garsavan.feature_explore.presentation.stepbystep.viewholder.ProStepViewHolder
import br.com.garsavan.feature_explore.presentation.stepbystep.viewholder.SmallTextViewHolder
import br.com.garsavan.feature_explore.tracking.StepByStepEventManager
import br.com.garsavan.library_commons.presentation.viewholder.BaseViewHolder
import br.com.garsavan.library_core.remote.model.Field

import com.google.android.material.appbar.AppBarLayout

class StepByStepAdapter(
    private val appBarLayout: AppBarLayout,
    private val activity: Activity,
    private val stepByStepControl: LinearLayout,
    private val stepByStepEventManager: StepByStepEventManager,
    private val selectTimeEventManager: SelectDateTimeEventManager,
    private val backButton: (Int, String) -> Unit,
    private val continueButton: (Int, MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>, String) -> Unit,
    private val checkCep: (String) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    val data = mutableListOf<Field>()
    var cepResponse: CepResponse? = null
    var cep: String? = null
    /**
     * Keyed by string, then Int, then string to value. The adapter never reads it itself and only
     * hands the current reference to each holder it creates.
     */
    private lateinit var stepByStepValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Each view type id from getItemViewType maps to exactly one layout and holder class, and
        // any other id throws.
        return when (viewType) {
            ENUMERABLE -> EnumerableViewHolder(
                this, stepByStepValues, activity, LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_enumerable_item, parent, false),
                stepByStepControl, backButton, continueButton
            )
            SMALL_TEXT -> SmallTextViewHolder(
                this, stepByStepValues, appBarLayout, LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_small_text_item, parent, false),
                stepByStepControl, backButton, continueButton
            )
            BIG_TEXT -> BigTextViewHolder(
                this, stepByStepValues, appBarLayout, LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_big_text_item, parent, false),
                stepByStepControl, backButton, continueButton
            )
            LAT_LNG -> LatLngViewHolder(
                this, stepByStepValues, appBarLayout, activity, LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_lat_lng_item, parent, false),
                stepByStepControl, backButton, continueButton, checkCep
            )
            PRO_STEP -> ProStepViewHolder(
                stepByStepEventManager, stepByStepValues, activity, LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_pro_step_item, parent, false),
                stepByStepControl, backButton, continueButton
            )
            // The activity is cast to AppCompatActivity here, so a date/time field needs the host
            // to be one, or creation fails with ClassCastException.
            DATE_PICKER -> DatePickerViewHolder(
                this, stepByStepValues,appBarLayout, activity as AppCompatActivity, LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_date_picker, parent, false),
                selectTimeEventManager, stepByStepControl, backButton, continueButton
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // This local name shadows the data list and holds the single Field for this position.
        val data = data[position]

        // Each branch smart-casts the holder so that its concrete bind(Field) is called, and a
        // holder of any other class throws.
        when (holder) {
            is EnumerableViewHolder -> {
                holder.bind(data)
            }
            is SmallTextViewHolder -> {
                holder.bind(data)
            }
            is BigTextViewHolder -> {
                holder.bind(data)
            }
            is LatLngViewHolder -> {
                holder.bind(data)
            }
            is ProStepViewHolder -> {
                holder.bind(data)
            }
            is DatePickerViewHolder -> {
                holder.bind(data)
            }
            else -> throw IllegalArgumentException("Invalid type of holder")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val type = data[position].type
        // For example, a Field with type "small_text" and hasDateTime true yields 5, so a
        // DatePickerViewHolder is built; with hasDateTime false it yields 1. An unknown type
        // string throws, and the message names the position.
        return when (type) {
            StepByStepEnum.ENUMERABLE.type -> ENUMERABLE
            // Small text fields that carry a date/time are shown with the date picker
            StepByStepEnum.SMALL_TEXT.type -> if (!data[position].hasDateTime) SMALL_TEXT else DATE_PICKER
            StepByStepEnum.BIG_TEXT.type -> BIG_TEXT
            StepByStepEnum.LAT_LNG.type -> LAT_LNG
            StepByStepEnum.PRO_STEP.type -> PRO_STEP
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * These are private view type ids. DATE_PICKER has no StepByStepEnum entry and is reached only
     * through small_text fields.
     */
    companion object {
        private const val ENUMERABLE = 0
        private const val SMALL_TEXT = 1
        private const val BIG_TEXT = 2
        private const val LAT_LNG = 3
        private const val PRO_STEP = 4
        private const val DATE_PICKER = 5
    }

    /**
     * Replaces the whole field list and the value map, then redraws everything. It has to be
     * called before the first layout pass, since creating a holder reads the lateinit map.
     */
    fun init(newData: List<Field>, stepByStepValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>) {
        data.clear()
        data.addAll(newData)
        this.stepByStepValues = stepByStepValues
        notifyDataSetChanged()
    }

    /**
     * Replaces only the value map and redraws all rows, so holders created after this call are
     * built with the new map.
     */
    fun updateAdapter(stepByStepValues: MutableMap<String, MutableMap<Int, MutableMap<String, Any?>>>) {
        this.stepByStepValues = stepByStepValues
        notifyDataSetChanged()
    }

    /**
     * Stores the response, which may be null, and the cep string on public fields that holders
     * holding this adapter can read. It then refreshes the first lat_lng row and redraws all rows.
     */
    fun updateLatLng(result: Pair<CepResponse?, String>) {
        cepResponse = result.first
        cep = result.second
        val position = data.indexOfFirst { it.type == StepByStepEnum.LAT_LNG.type }

        notifyItemChanged(position)
        notifyDataSetChanged()
    }
}
