/*
 * Forwards form loading to ExploreRepository and returns its flow for a nullable link; userPhone
 * is a computed property, so each read calls the repository again.
 */
package br.com.garsavan.feature_explore.domain

import br.com.garsavan.feature_explore.data.ExploreRepository
import br.com.garsavan.library_core.remote.model.Form
import br.com.garsavan.library_login.data.remote.hal.Link

import kotlinx.coroutines.flow.Flow

class FormUseCase(private val exploreRepository: ExploreRepository) {

    suspend fun execute(formLink: Link?): Flow<Form> =
        exploreRepository.form(formLink)

    val userPhone: String?
        get() = exploreRepository.getUserPhone()
}
