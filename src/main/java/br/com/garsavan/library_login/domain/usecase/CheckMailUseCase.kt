/*
 * Forwards a mail check on the given HAL link to LoginRepository and returns its Flow, whose Void?
 * items carry no data.
 */
package br.com.garsavan.library_login.domain.usecase

import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.repository.LoginRepository

import kotlinx.coroutines.flow.Flow

class CheckMailUseCase(private val loginRepository: LoginRepository) {

    suspend fun execute(link: Link, mail: String): Flow<Void?> {
        return loginRepository.checkMail(link, mail)
    }
}
