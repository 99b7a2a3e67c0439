/*
 * Shows one details card in one of two modes, opening hours or courses. initHours and initCourses
 * each reveal their own section, hide the other and set the matching title and icon. Child views
 * are reached through the synthetic properties generated for view_pro_details_misc. The courses
 * list gets its vertical layout manager once in init, so initCourses only needs to attach an
 * adapter, and a later call of either init method switches the card's mode.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.garsavan.library_commons.R
import br.com.garsavan.library_commons.components.model.ProDetailsHours
import br.com.garsavan.library_login.utils.gone
import br.com.garsavan.library_login.utils.show

import kotlinx.android.synthetic.main.view_pro_details_misc.view.*

class ProDetailsMiscView @JvmOverloads constructor(
    private val contextView: Context, attrs: AttributeSet? = null
) :
    LinearLayout(contextView, attrs) {

    init {
        isInEditMode
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(contextView).inflate(R.layout.view_pro_details_misc, this)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        initCoursesList()
    }

    private fun initCoursesList() {
        // A vertical, non-reversed list; it is set once here, while adapters may be replaced by
        // later initCourses calls.
        courses_list.layoutManager = LinearLayoutManager(
            contextView, RecyclerView.VERTICAL, false
        )
    }

    // Each of the three maps is optional; when one is null, its TextView keeps the text it already
    // had.
    fun initHours(proDetailsHours: ProDetailsHours) {
        hours_layout.show()
        courses_layout.gone()
        setTitleText(R.string.pro_details_misc_hours)
        setIcon(R.drawable.ic_pro_details_hours)

        proDetailsHours.weekMap?.let { weekHour ->
            showHours(weekHour, week_value)
        }

        proDetailsHours.saturdayMap?.let { saturdayHour ->
            showHours(saturdayHour, saturday_value)
        }

        proDetailsHours.sundayMap?.let { sundayHour ->
            showHours(sundayHour, sunday_value)
        }
    }

    // Keeps only the keys mapped to true, in the map's iteration order. For example,
    // {Morning=true, Night=true, Noon=false} with that iteration order gives "Morning <append>
    // night", where <append> is the pro_details_misc_append string.
    private fun showHours(weekHour: HashMap<String, Boolean>, view: TextView) {
        val hourList = arrayListOf<String>()
        weekHour.forEach { hour ->
            if (hour.value) {
                hourList.add(hour.key)
            }
        }
        // With zero or more than three selected keys no branch matches, and the view keeps its
        // previous text.
        when (hourList.size) {
            1 -> {
                view.text = hourList[0]
            }
            2 -> {
                // The first key keeps its case, and the keys after it are lowercased so the phrase
                // reads as one sentence.
                view.text = "${hourList[0]}${getAppendString()}${hourList[1].toLowerCase()}"
            }
            3 -> {
                view.text = "${hourList[0]}, ${hourList[1].toLowerCase()}${getAppendString()}${hourList[2].toLowerCase()}"
            }
        }
    }

    // Pads the pro_details_misc_append string with a space on each side so it joins two words.
    private fun getAppendString() =
        StringBuilder().append(" ").append(contextView.getString(R.string.pro_details_misc_append))
            .append(" ").toString()

    fun initCourses(coursesList: ArrayList<String>) {
        courses_layout.show()
        hours_layout.gone()
        setTitleText(R.string.pro_details_misc_courses)
        setIcon(R.drawable.ic_pro_details_courses)
        // A new adapter is created on each call, replacing any earlier list.
        courses_list.adapter = ProDetailsCoursesAdapter(coursesList)
    }

    private fun setIcon(iconId: Int) {
        icon.setImageResource(iconId)
    }

    private fun setTitleText(titleText: Int) {
        title.text = contextView.getString(titleText)
    }
}
