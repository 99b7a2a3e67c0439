/*
 * Sends the agreements request to the sign-up link through LoginRepository and returns a
 * UserCreated flow, with no validation or mapping here.
 */
package br.com.garsavan.library_login.domain.usecase

import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.repository.LoginRepository
import br.com.garsavan.library_login.domain.model.AgreementsRequest
import br.com.garsavan.library_login.domain.model.UserCreated

import kotlinx.coroutines.flow.Flow

class SignUpUseCase(private val loginRepository: LoginRepository) {

    suspend fun execute(link: Link, agreementsRequest: AgreementsRequest): Flow<UserCreated> {
        return loginRepository.signUp(link, agreementsRequest)
    }
}
