/*
 * Reads and stores the set of seen-pro strings through the repository, and set hands over a whole
 * set, not single entries.
 */
package br.com.garsavan.feature_management.domain.usecase

import br.com.garsavan.feature_management.data.ManagementRepository

class HasSeenProUseCase(
    private val managementRepository: ManagementRepository,
) {
    fun get(): Set<String> {
        return managementRepository.proSeenSet()
    }

    fun set(proSet: Set<String>) {
        managementRepository.setHasSeenPro(proSet)
    }
}
