/*
 * Keeps the Firebase token in SharedPrefController's firebaseToken property, with no caching or
 * conversion.
 */
package br.com.garsavan.library_login.data.repository

import br.com.garsavan.library_login.data.local.shared.SharedPrefController

internal class FirebaseTokenRepositoryImpl(
    private val sharedPrefController: SharedPrefController
) : FirebaseTokenRepository {
    override fun get(): String? = sharedPrefController.firebaseToken

    /**
     * A null argument is stored as given.
     */
    override fun save(firebaseToken: String?) {
        sharedPrefController.firebaseToken = firebaseToken
    }

}
