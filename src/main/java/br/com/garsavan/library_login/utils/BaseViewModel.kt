/*
 * Base view model built as a reducer loop. sendAction hands each action to the subclass's
 * onReduceState and stores the returned state. The observable delegate then pushes that state
 * either to a SingleLiveEvent or to the MutableLiveData, which starts with the initial state. Only
 * a flag of exactly true selects the single-event path, so null behaves like false.
 */
package br.com.garsavan.library_login.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.garsavan.library_commons.presentation.extension.SingleLiveEvent
import androidx.lifecycle.ViewModel
import kotlin.properties.Delegates

abstract class BaseViewModel<ViewState : BaseViewState, ViewAction : BaseAction>(
    initialState: ViewState,
    shouldBeSingle: Boolean? = false
) : ViewModel() {

    internal val singleLiveEvent = SingleLiveEvent<ViewState>()
    internal val mutableLiveData = MutableLiveData<ViewState>(initialState)

    val uiSingleEvent: SingleLiveEvent<ViewState> = singleLiveEvent
    val uiMutableLiveData: MutableLiveData<ViewState> = mutableLiveData
    val stateLiveData: LiveData<ViewState> = mutableLiveData

    /**
     * Must be called on the main thread, because the delegate assigns LiveData.value.
     */
    fun sendAction(viewAction: ViewAction) {
        state = onReduceState(viewAction)
    }

    // Publishes every new state either as a one-shot event or as live data
    protected var state by Delegates.observable(
        initialState) { property, oldValue, newValue ->
        when {
            shouldBeSingle == true -> singleLiveEvent.value = newValue
            else -> mutableLiveData.value = newValue
        }
    }

    protected abstract fun onReduceState(viewAction: ViewAction): ViewState
}
