/*
 * Registers the login flow's four view models in a Kodein module; each constructor argument is
 * resolved by instance() from bindings the container must also hold, so this module works only
 * alongside modules supplying those use cases.
 */
package br.com.garsavan.library_login.presentation.di

import br.com.garsavan.library_login.presentation.agreements.AgreementsViewModel
import br.com.garsavan.library_login.presentation.login.LoginViewModel
import br.com.garsavan.library_login.presentation.mail.MailViewModel
import br.com.garsavan.library_login.presentation.pin.PinViewModel

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val loginPresentation = Kodein.Module("LoginPresentationModule") {

    // A singleton is built on first request and then reused by that container, so its state
    // outlives one screen.
    bind<LoginViewModel>() with singleton {
        LoginViewModel(
            phoneOccurrencesUseCase = instance(),
            loginUseCase = instance(),
        )
    }

    bind<PinViewModel>() with singleton {
        PinViewModel(
            pinUseCase = instance(),
            sessionUseCase = instance(),
        )
    }

    bind<MailViewModel>() with singleton {
        MailViewModel(
            checkMailUseCase = instance(),
        )
    }

    // Shares the sessionUseCase type with PinViewModel, so both resolve the same binding.
    bind<AgreementsViewModel>() with singleton {
        AgreementsViewModel(
            signUpUseCase = instance(),
            sessionUseCase = instance(),
        )
    }
}
