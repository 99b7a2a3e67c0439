/*
 * Suspending use case delegating user loading to the navigation repository.
 */
package br.com.garsavan.client.domain

import br.com.garsavan.client.data.NavHostRepository

class UserUseCase (private val navHostRepository: NavHostRepository) {

    suspend fun execute() = navHostRepository.loadUser()

}
