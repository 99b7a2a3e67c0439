/*
 * Registers the login domain use cases with Kodein so each is built once, lazily, the first time
 * it is requested from a container that imports this module. Each constructor argument comes from
 * instance(), which resolves a repository by the parameter's declared type from that same
 * container, so those repository bindings must be present there too.
 */
package br.com.garsavan.library_login.domain.di

import br.com.garsavan.library_login.domain.usecase.AuthUseCase
import br.com.garsavan.library_login.domain.usecase.CheckMailUseCase
import br.com.garsavan.library_login.domain.usecase.FirebaseTokenUseCase
import br.com.garsavan.library_login.domain.usecase.LoginUseCase
import br.com.garsavan.library_login.domain.usecase.PhoneOccurrencesUseCase
import br.com.garsavan.library_login.domain.usecase.PinUseCase
import br.com.garsavan.library_login.domain.usecase.SessionUseCase
import br.com.garsavan.library_login.domain.usecase.SignUpUseCase
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val loginDomain = Kodein.Module("LoginDomainModule") {

        // Only FirebaseTokenUseCase and AuthUseCase draw on repositories of their own; the other
        // six use cases all resolve loginRepository in the same way.
        bind<FirebaseTokenUseCase>() with singleton {
            FirebaseTokenUseCase(firebaseTokenRepository = instance())
        }

        bind<AuthUseCase>() with singleton {
            AuthUseCase(authRepository = instance())
        }

        bind<LoginUseCase>() with singleton {
            LoginUseCase(
                loginRepository = instance()
            )
        }

        bind<PhoneOccurrencesUseCase>() with singleton {
            PhoneOccurrencesUseCase(
                loginRepository = instance()
            )
        }

        bind<PinUseCase>() with singleton {
            PinUseCase(
                loginRepository = instance()
            )
        }

        bind<SessionUseCase>() with singleton {
            SessionUseCase(
                loginRepository = instance()

            )
        }

        bind<CheckMailUseCase>() with singleton {
            CheckMailUseCase(
                loginRepository = instance()
            )
        }

        // As with every singleton here, an unresolvable repository surfaces only when this use
        // case is first retrieved, not when the module is imported.
        bind<SignUpUseCase>() with singleton {
            SignUpUseCase(
                loginRepository = instance()
            )
        }
    }
