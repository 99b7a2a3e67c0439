/*
 * Upcasts a MutableLiveData so callers see it as read-only LiveData.
 */
package br.com.garsavan.library_commons.presentation.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.asLiveData() = this as LiveData<T>
