/*
 * Exposes a nullable Int badge value as LiveData that views can observe.
 */
package br.com.garsavan.client.presentation

import androidx.lifecycle.MutableLiveData
import br.com.garsavan.library_login.utils.BaseViewState

class BadgeUiState : BaseViewState {
    val badgeMessage = MutableLiveData<Int?>()
}
