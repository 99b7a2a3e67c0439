/*
 * Passes the phone dialog's seen flag to and from the repository, and set takes no value, so
 * callers here cannot clear the flag.
 */
package br.com.garsavan.feature_management.domain.usecase

import br.com.garsavan.feature_management.data.ManagementRepository

class HasSeenPhoneDialogUseCase(
    private val managementRepository: ManagementRepository,
) {
    fun get(): Boolean {
        return managementRepository.hasSeenPhoneDialog()
    }

    fun set() {
        managementRepository.setHasSeenPhoneDialog()
    }
}
