/*
 * Asks LoginRepository, through the given HAL link, for occurrences of a phone number and returns
 * the response flow as is, with no checking or formatting of the phone.
 */
package br.com.garsavan.library_login.domain.usecase

import br.com.garsavan.library_login.data.remote.hal.Link
import br.com.garsavan.library_login.data.repository.LoginRepository
import br.com.garsavan.library_login.domain.model.PhoneOccurrencesResponse

import kotlinx.coroutines.flow.Flow

class PhoneOccurrencesUseCase(private val loginRepository: LoginRepository) {

    suspend fun execute(link: Link, phone: String): Flow<PhoneOccurrencesResponse> {
        return loginRepository.phoneOccurrences(link, phone)
    }
}
