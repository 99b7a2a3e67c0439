/*
 * Builds the Kodein dependency module for the home feature, which wires the view model, five use
 * cases, the repository, the event manager and the install referrer receiver. Every binding is a
 * singleton, so each type is created once per container on first request and then shared. Each
 * instance() call resolves a dependency by the parameter type it fills. Any type requested this
 * way and not bound here, such as the repository's three constructor arguments, must be bound in
 * another module of the same container, or resolution fails when that object is first built.
 */
package br.com.garsavan.feature_home

import br.com.garsavan.client.feature.KodeinModuleProvider
import br.com.garsavan.feature_home.data.HomeRepository
import br.com.garsavan.feature_home.data.HomeRepositoryImpl
import br.com.garsavan.feature_home.domain.usecase.AdvertisingIdUseCase
import br.com.garsavan.feature_home.domain.usecase.CategoriesUseCase
import br.com.garsavan.feature_home.domain.usecase.HomeUseCase
import br.com.garsavan.feature_home.domain.usecase.RequestsUseCase
import br.com.garsavan.feature_home.domain.usecase.UserUseCase
import br.com.garsavan.feature_home.presentation.HomeViewModel
import br.com.garsavan.feature_home.tracking.HomeEventManager
import br.com.garsavan.feature_home.tracking.HomeEventManagerImpl
import br.com.garsavan.feature_home.tracking.InstallReferrerReceiver
import br.com.garsavan.feature_home.tracking.InstallReferrerReceiverImpl
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

const val MODULE_NAME = "Home"

object FeatureKodeinModule: KodeinModuleProvider {
    /**
     * The string given to Kodein.Module is the module's own name and is not the same value as
     * MODULE_NAME above.
     */
    override val kodeinModule: Kodein.Module = Kodein.Module("HomeModule") {
            // The view model's nine constructor arguments are all resolved from the container by
            // type, so their order must match the HomeViewModel constructor.
            bind() from singleton {
                HomeViewModel(
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }
            // When bind() has no type argument, the bound type is taken from the value the lambda
            // returns, so these are bound under their concrete classes.
            bind() from singleton {
                AdvertisingIdUseCase(instance())
            }
            bind() from singleton {
                HomeUseCase(instance())
            }
            bind() from singleton {
                RequestsUseCase(instance())
            }
            bind() from singleton {
                CategoriesUseCase(instance())
            }
            bind() from singleton {
                UserUseCase(instance())
            }

            // Bound under the interface type, so consumers that ask for HomeRepository receive
            // this implementation.
            bind<HomeRepository>() with singleton {
                HomeRepositoryImpl(instance(), instance(), instance())
            }

            bind<HomeEventManager>() with singleton {
                HomeEventManagerImpl(instance())
            }

            bind<InstallReferrerReceiver>() with singleton {
                InstallReferrerReceiverImpl(instance())
            }
        }
}
