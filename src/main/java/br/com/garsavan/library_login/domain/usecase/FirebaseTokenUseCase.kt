/*
 * Reads and stores the Firebase token through FirebaseTokenRepository without suspending, and
 * hands a null token to save unchanged.
 */
package br.com.garsavan.library_login.domain.usecase

import br.com.garsavan.library_login.data.repository.FirebaseTokenRepository

class FirebaseTokenUseCase(private val firebaseTokenRepository: FirebaseTokenRepository) {

    fun getFirebaseToken(): String? {
        return firebaseTokenRepository.get()
    }

    fun setFirebaseToken(firebaseToken: String?) {
        firebaseTokenRepository.save(firebaseToken)
    }
}
