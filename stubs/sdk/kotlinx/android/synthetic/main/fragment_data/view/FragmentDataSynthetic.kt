// Stands in for the kotlin-android-extensions synthetic accessors of layout/fragment_data.xml
// (View receivers; Kotlin 1.9 has no such plugin): the ids DataFragment uses, each a findViewById.
package kotlinx.android.synthetic.main.fragment_data.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.garsavan.feature_profile.R

val View.name_value: TextView
    get() = findViewById(R.id.name_value)

val View.email_value: TextView
    get() = findViewById(R.id.email_value)

val View.phone_value: TextView
    get() = findViewById(R.id.phone_value)

val View.phone_title: TextView
    get() = findViewById(R.id.phone_title)

val View.phoneSeparator: View
    get() = findViewById(R.id.phoneSeparator)

val View.back_button: ImageView
    get() = findViewById(R.id.back_button)

val View.deleteAccount: ConstraintLayout
    get() = findViewById(R.id.deleteAccount)

val View.email: TextView
    get() = findViewById(R.id.email)
