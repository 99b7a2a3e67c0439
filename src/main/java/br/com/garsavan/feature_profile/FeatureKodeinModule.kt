/*
 * Declares the profile feature's Kodein bindings and exposes them through KodeinModuleProvider.
 * Every binding is a singleton, so each type is built once, on first retrieval, and then shared.
 * Each instance() call fills a constructor argument by looking up a binding for that parameter's
 * type, so those types must be bound in some module of the same container.
 */
package br.com.garsavan.feature_profile

import br.com.garsavan.client.feature.KodeinModuleProvider
import br.com.garsavan.feature_profile.data.ProfileRepository
import br.com.garsavan.feature_profile.data.ProfileRepositoryImpl
import br.com.garsavan.feature_profile.domain.AnonymizeUseCase
import br.com.garsavan.feature_profile.domain.LoginParamsUseCase
import br.com.garsavan.feature_profile.domain.LogoutUseCase
import br.com.garsavan.feature_profile.domain.MobileDevicesUseCase
import br.com.garsavan.feature_profile.domain.UserUseCase
import br.com.garsavan.feature_profile.presentation.ProfileViewModel
import br.com.garsavan.feature_profile.tracking.ProfileEventManager
import br.com.garsavan.feature_profile.tracking.ProfileEventManagerImpl
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

const val MODULE_NAME = "Profile"

/**
 * The profile feature's bindings, as a Kodein module named "ProfileModule". The view model is a
 * singleton because the profile and data screens share it.
 */
object FeatureKodeinModule : KodeinModuleProvider {
    override val kodeinModule: Kodein.Module = Kodein.Module("ProfileModule") {
        bind() from singleton {
            ProfileViewModel(instance(), instance(), instance(), instance(), instance(), instance(), instance())
        }
        // With no type argument, bind() keys each use case by its own concrete class, so callers
        // must request that exact class.
        bind() from singleton { LoginParamsUseCase(instance()) }
        bind() from singleton { MobileDevicesUseCase(instance()) }
        bind() from singleton { UserUseCase(instance()) }
        bind() from singleton { LogoutUseCase(instance()) }
        bind() from singleton { AnonymizeUseCase(instance()) }

        // Bound under the interface type, so a request for ProfileRepository gets this
        // implementation.
        bind<ProfileRepository>() with singleton {
            ProfileRepositoryImpl(instance(), instance(), instance())
        }

        bind<ProfileEventManager>() with singleton {
            ProfileEventManagerImpl(instance())
        }
    }
}
