/*
 * Declares a Kodein module that binds LoginWrapper to LoginWrapperImpl, built from the
 * FirebaseTokenUseCase and AuthUseCase instances already bound in the same container.
 */
package br.com.garsavan.library_login.publicinterface

import br.com.garsavan.library_login.domain.usecase.AuthUseCase
import br.com.garsavan.library_login.domain.usecase.FirebaseTokenUseCase
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapperImpl
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val loginWrapper = Kodein.Module("LoginWrapperModule") {
    // The singleton scope builds the wrapper once, on first retrieval, and reuses it after that;
    // if either use case is unbound, that retrieval fails.
    bind<LoginWrapper>() with singleton {
        LoginWrapperImpl(
            instance<FirebaseTokenUseCase>(),
            instance<AuthUseCase>()
        )
    }
}
