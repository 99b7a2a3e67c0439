// Stands in for the kotlin-android-extensions synthetic accessors of layout/fragment_login.xml
// (Kotlin 1.9 has no such plugin): the ids the code uses, each looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_login

import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import br.com.garsavan.library_login.R
import com.google.android.material.button.MaterialButton

val Fragment.view_loading: LinearLayout
    get() = requireView().findViewById(R.id.view_loading)

val Fragment.phone_field: EditText
    get() = requireView().findViewById(R.id.phone_field)

val Fragment.continue_button: MaterialButton
    get() = requireView().findViewById(R.id.continue_button)
