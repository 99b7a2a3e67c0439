// Stands in for the kotlin-android-extensions synthetic accessors of layout/fragment_pre_form.xml
// (Kotlin 1.9 has no such plugin): the ids PreFormFragment uses, each looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_pre_form

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.garsavan.feature_explore.R

val Fragment.view_loading: LinearLayout
    get() = requireView().findViewById(R.id.view_loading)

val Fragment.txtTitle: TextView
    get() = requireView().findViewById(R.id.txtTitle)

val Fragment.btBack: AppCompatImageButton
    get() = requireView().findViewById(R.id.btBack)

val Fragment.btNotFoundText: TextView
    get() = requireView().findViewById(R.id.btNotFoundText)

val Fragment.categoryChildrenRecycler: RecyclerView
    get() = requireView().findViewById(R.id.categoryChildrenRecycler)
