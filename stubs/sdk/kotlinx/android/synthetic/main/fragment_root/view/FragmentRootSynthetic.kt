// Stands in for the kotlin-android-extensions synthetic accessors of layout/fragment_root.xml
// (View receivers; Kotlin 1.9 has no such plugin): the ids RootFragment uses, each a findViewById.
package kotlinx.android.synthetic.main.fragment_root.view

import android.view.View
import android.widget.ImageView
import br.com.garsavan.feature_explore.R

val View.back_button: ImageView
    get() = findViewById(R.id.back_button)
