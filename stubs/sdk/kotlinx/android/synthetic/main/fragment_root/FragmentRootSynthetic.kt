// Stands in for the kotlin-android-extensions synthetic accessors of layout/fragment_root.xml
// (Kotlin 1.9 has no such plugin): the ids RootFragment uses, each looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_root

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.feature_explore.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/**
 * Each accessor here calls findViewById on requireView() at every read, so it throws when the
 * fragment has no view and caches nothing, unlike the kotlin-android-extensions accessors, which
 * keep found views in a per-fragment cache.
 */
val Fragment.view_loading: LinearLayout
    get() = requireView().findViewById(R.id.view_loading)

val Fragment.back_button: ImageView
    get() = requireView().findViewById(R.id.back_button)

val Fragment.back_header_button: ImageView
    get() = requireView().findViewById(R.id.back_header_button)

val Fragment.search_intermediate: LinearLayout
    get() = requireView().findViewById(R.id.search_intermediate)

val Fragment.app_bar: AppBarLayout
    get() = requireView().findViewById(R.id.app_bar)

val Fragment.toolBar: ConstraintLayout
    get() = requireView().findViewById(R.id.toolBar)

val Fragment.toolbar_title: TextView
    get() = requireView().findViewById(R.id.toolbar_title)

val Fragment.category_name: TextView
    get() = requireView().findViewById(R.id.category_name)

val Fragment.image_view: View
    get() = requireView().findViewById(R.id.image_view)

val Fragment.category_image: ImageView
    get() = requireView().findViewById(R.id.category_image)

val Fragment.tab_layout: TabLayout
    get() = requireView().findViewById(R.id.tab_layout)

val Fragment.group_list: RecyclerView
    get() = requireView().findViewById(R.id.group_list)

val Fragment.search_one: ConstraintLayout
    get() = requireView().findViewById(R.id.search_one)

val Fragment.search_two: ConstraintLayout
    get() = requireView().findViewById(R.id.search_two)

val Fragment.search_bar: TextView
    get() = requireView().findViewById(R.id.search_bar)
