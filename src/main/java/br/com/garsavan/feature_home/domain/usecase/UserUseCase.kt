/*
 * Sends user loading and the first-usage flag's read and write straight to the repository, adding
 * no logic of its own.
 */
package br.com.garsavan.feature_home.domain.usecase

import br.com.garsavan.feature_home.data.HomeRepository
import br.com.garsavan.library_core.remote.model.UserInfo

class UserUseCase(private val homeRepository: HomeRepository) {

    fun execute(): UserInfo? = homeRepository.loadUser()

    fun isFirstUsage(): Boolean = homeRepository.isFirstUsage()

    fun setFirstUsage() = homeRepository.setFirstUsage()
}
