package br.com.garsavan.library_commons.presentation.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

/**
 * A fragment whose layout is given to the constructor and whose Kodein is the application's.
 */
abstract class InjectionFragment(@LayoutRes layout: Int) : Fragment(layout), KodeinAware {
    override val kodein by closestKodein()
}
