// Stand-in for the kotlin-android-extensions synthetic accessors of layout view_pro_details_misc
// (View receivers; Kotlin 1.9 has no such plugin): the ids ProDetailsMiscView uses, each a findViewById.
package kotlinx.android.synthetic.main.view_pro_details_misc.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

val View.courses_layout: LinearLayout
    get() = findViewById(br.com.garsavan.library_commons.R.id.courses_layout)

val View.courses_list: RecyclerView
    get() = findViewById(br.com.garsavan.library_commons.R.id.courses_list)

val View.hours_layout: LinearLayout
    get() = findViewById(br.com.garsavan.library_commons.R.id.hours_layout)

val View.icon: ImageView
    get() = findViewById(br.com.garsavan.library_commons.R.id.icon)

val View.title: TextView
    get() = findViewById(br.com.garsavan.library_commons.R.id.title)

val View.week_value: TextView
    get() = findViewById(br.com.garsavan.library_commons.R.id.week_value)

val View.saturday_value: TextView
    get() = findViewById(br.com.garsavan.library_commons.R.id.saturday_value)

val View.sunday_value: TextView
    get() = findViewById(br.com.garsavan.library_commons.R.id.sunday_value)
