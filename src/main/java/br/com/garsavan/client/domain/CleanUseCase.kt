/*
 * Clears Firebase data, then stored user info, through the repository, suspending until both calls
 * complete.
 */
package br.com.garsavan.client.domain

import br.com.garsavan.client.data.NavHostRepository

class CleanUseCase(private val navHostRepository: NavHostRepository) {

    suspend fun execute() {
        navHostRepository.cleanFirebase()
        navHostRepository.cleanUserInfo()
    }
}
