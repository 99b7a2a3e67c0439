/*
 * Immutable state for the navigation host, bundling an error flag and type, a nullable login
 * status, optional force-update and maintenance contents, and an entry-point reload flag, all
 * defaulting to false or null.
 */
package br.com.garsavan.client.presentation

import br.com.garsavan.client.domain.FirebaseForceUpdate
import br.com.garsavan.client.domain.FirebaseMaintenanceAlert
import br.com.garsavan.library_login.utils.BaseViewState
import br.com.garsavan.library_commons.utils.ErrorTypeEnum

data class NavHostState(
    val isError: Boolean = false,
    val errorType: ErrorTypeEnum? = null,
    val isLogged: Boolean? = null,
    val showForceUpdate: FirebaseForceUpdate.FirebaseForceUpdateContent? = null,
    val showMaintenance: FirebaseMaintenanceAlert.FirebaseMaintenanceContent? = null,
    val entryPointReload: Boolean = false
) : BaseViewState
