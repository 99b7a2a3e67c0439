/*
 * Shorthands for LiveData.observe, either as a LifecycleOwner extension or with the owner passed
 * first. Both compile to the same static signature, so JvmName keeps them apart.
 */
package br.com.garsavan.library_commons.presentation.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: Observer<T>) =
    liveData.observe(this, observer)

@JvmName("observeWith")
fun <T> observe(lifecycleOwner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<T>) =
    liveData.observe(lifecycleOwner, observer)
