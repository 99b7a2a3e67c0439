/*
 * Binds the login library's three repository interfaces to singleton implementations, each built
 * from dependencies the Kodein container resolves.
 */
package br.com.garsavan.library_login.data.repository.di

import br.com.garsavan.library_login.data.local.room.SessionDao
import br.com.garsavan.library_login.data.local.shared.SharedPrefController
import br.com.garsavan.library_login.data.remote.service.ApiService
import br.com.garsavan.library_login.data.repository.AuthRepository
import br.com.garsavan.library_login.data.repository.AuthRepositoryImpl
import br.com.garsavan.library_login.data.repository.FirebaseTokenRepository
import br.com.garsavan.library_login.data.repository.FirebaseTokenRepositoryImpl
import br.com.garsavan.library_login.data.repository.LoginRepository
import br.com.garsavan.library_login.data.repository.LoginRepositoryImpl
import br.com.garsavan.library_login.domain.usecase.AuthUseCase
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * A container importing this module must also bind SharedPrefController, SessionDao, ApiService
 * and AuthUseCase, or these instance lookups fail when a repository is first retrieved.
 */
val loginRepository = Kodein.Module(name = "LoginRepositoryModule") {
    // singleton builds on first request and reuses that object afterwards, so this and
    // LoginRepository share whatever SharedPrefController the container supplies.
    bind<FirebaseTokenRepository>() with singleton {
        FirebaseTokenRepositoryImpl(instance<SharedPrefController>())
    }

    bind<AuthRepository>() with singleton {
        AuthRepositoryImpl(instance<SessionDao>())
    }

    bind<LoginRepository>() with singleton {
        LoginRepositoryImpl(
                instance<ApiService>(),
                instance<SharedPrefController>(),
                instance<AuthUseCase>()
        )
    }
}
