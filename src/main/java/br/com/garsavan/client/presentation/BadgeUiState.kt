package br.com.garsavan.client.presentation

import androidx.lifecycle.MutableLiveData
import br.com.garsavan.library_commons.presentation.viewmodel.BaseViewState

class BadgeUiState : BaseViewState {
    /**
     * The value type is nullable, so observers must handle null.
     */
    val badgeMessage = MutableLiveData<Int?>()
}
