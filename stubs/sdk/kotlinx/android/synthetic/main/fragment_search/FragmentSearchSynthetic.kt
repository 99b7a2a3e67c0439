// Stands in for the kotlin-android-extensions synthetic accessors of layout/fragment_search.xml
// (Kotlin 1.9 has no such plugin): the ids SearchFragment uses, each looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_search

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.feature_explore.R

/**
 * requireView() throws IllegalStateException while the fragment has no view, where the plugin's
 * accessor gives null; lookups are also not cached as the plugin's are.
 */
val Fragment.view_loading: LinearLayout
    get() = requireView().findViewById(R.id.view_loading)

val Fragment.search_field: EditText
    get() = requireView().findViewById(R.id.search_field)

val Fragment.erase_button: ImageView
    get() = requireView().findViewById(R.id.erase_button)

val Fragment.cancel_button: TextView
    get() = requireView().findViewById(R.id.cancel_button)

val Fragment.search_latest_layout: LinearLayout
    get() = requireView().findViewById(R.id.search_latest_layout)

val Fragment.search_latest_list: RecyclerView
    get() = requireView().findViewById(R.id.search_latest_list)

val Fragment.search_success_layout: LinearLayout
    get() = requireView().findViewById(R.id.search_success_layout)

val Fragment.search_success_list: RecyclerView
    get() = requireView().findViewById(R.id.search_success_list)

val Fragment.search_empty_layout: LinearLayout
    get() = requireView().findViewById(R.id.search_empty_layout)

val Fragment.search_fail_layout: LinearLayout
    get() = requireView().findViewById(R.id.search_fail_layout)

val Fragment.search_fail_word: TextView
    get() = requireView().findViewById(R.id.search_fail_word)
