package br.com.garsavan.library_commons.presentation.activity

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

/**
 * An activity whose layout is given to the constructor and whose Kodein is the application's.
 */
abstract class BaseActivity(@LayoutRes layout: Int) : AppCompatActivity(layout), KodeinAware {
    override val kodein by closestKodein()
}
