// Stands in for the kotlin-android-extensions synthetic accessors of layout/fragment_pin.xml
// (Kotlin 1.9 has no such plugin): the ids the code uses, each looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_pin

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.garsavan.library_login.R
import br.com.garsavan.library_login.utils.widget.customTokenInput.CustomTokenInput
import com.google.android.material.button.MaterialButton

val Fragment.view_loading: LinearLayout
    get() = requireView().findViewById(R.id.view_loading)

val Fragment.tokenInput: CustomTokenInput
    get() = requireView().findViewById(R.id.tokenInput)

val Fragment.continue_button: MaterialButton
    get() = requireView().findViewById(R.id.continue_button)

val Fragment.pin_not_received_button: TextView
    get() = requireView().findViewById(R.id.pin_not_received_button)

val Fragment.phone_text: TextView
    get() = requireView().findViewById(R.id.phone_text)
