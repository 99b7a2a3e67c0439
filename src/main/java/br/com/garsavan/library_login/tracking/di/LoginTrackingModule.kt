/*
 * Declares a Kodein module that binds the authentication and onboarding event managers, each
 * wrapping the Tracker resolved from whichever container imports this module.
 */
package br.com.garsavan.library_login.tracking.di

import br.com.garsavan.library_login.presentation.onboarding.tracking.OnboardingEventManager
import br.com.garsavan.library_login.presentation.onboarding.tracking.OnboardingEventManagerImpl
import br.com.garsavan.library_login.tracking.AuthenticationEventManager
import br.com.garsavan.library_login.tracking.AuthenticationEventManagerImpl
import br.com.garsavan.library_tracking.tracking.Tracker
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

val loginTracking = Kodein.Module("LoginTrackingModule") {
    // Singleton scope gives one manager per container, created on first retrieval and shared by
    // every later caller.
    bind<AuthenticationEventManager>() with singleton {
        AuthenticationEventManagerImpl(instance<Tracker>())
    }
    bind<OnboardingEventManager>() with singleton {
        OnboardingEventManagerImpl(instance<Tracker>())
    }
}
