// Stands in for the kotlin-android-extensions synthetic accessors of layout/fragment_mail.xml
// (Kotlin 1.9 has no such plugin): the ids the code uses, each looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_mail

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.garsavan.library_login.R
import com.google.android.material.button.MaterialButton

val Fragment.view_loading: LinearLayout
    get() = requireView().findViewById(R.id.view_loading)

val Fragment.mail_field: EditText
    get() = requireView().findViewById(R.id.mail_field)

val Fragment.continue_button: MaterialButton
    get() = requireView().findViewById(R.id.continue_button)

val Fragment.error_text: TextView
    get() = requireView().findViewById(R.id.error_text)

val Fragment.error_icon: ImageView
    get() = requireView().findViewById(R.id.error_icon)
