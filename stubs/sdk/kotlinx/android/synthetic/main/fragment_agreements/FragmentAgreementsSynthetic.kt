// Stands in for the kotlin-android-extensions synthetic accessors of layout/fragment_agreements.xml
// (Kotlin 1.9 has no such plugin): the ids the code uses, each looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_agreements

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.garsavan.library_login.R
import com.google.android.material.button.MaterialButton

val Fragment.view_loading: LinearLayout
    get() = requireView().findViewById(R.id.view_loading)

val Fragment.privacy_link: TextView
    get() = requireView().findViewById(R.id.privacy_link)

val Fragment.agreements_link: TextView
    get() = requireView().findViewById(R.id.agreements_link)

val Fragment.continue_button: MaterialButton
    get() = requireView().findViewById(R.id.continue_button)
