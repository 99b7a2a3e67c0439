/*
 * Registers the management feature's objects in a single Kodein module that the application
 * container can import through the KodeinModuleProvider contract. The objects form layers: a
 * repository and several tracking event managers at the bottom, use cases built on top of them,
 * and view models built on the use cases. Each constructor argument is filled by instance(), which
 * looks up a binding by the parameter's type. Types such as remoteWrapper, sharedPrefController,
 * appTracker, authUseCase and context are not bound here, so the container that imports this
 * module must provide them.
 */
package br.com.garsavan.feature_management

import br.com.garsavan.client.feature.KodeinModuleProvider
import br.com.garsavan.feature_management.data.ManagementRepository
import br.com.garsavan.feature_management.data.ManagementRepositoryImpl
import br.com.garsavan.feature_management.domain.usecase.HasSeenPhoneDialogUseCase
import br.com.garsavan.feature_management.domain.usecase.HasSeenProUseCase
import br.com.garsavan.feature_management.domain.usecase.InstantContactRequestDetailsUseCase
import br.com.garsavan.feature_management.domain.usecase.ProCertificationsUseCase
import br.com.garsavan.feature_management.domain.usecase.ProDetailsCheckoutUseCase
import br.com.garsavan.feature_management.domain.usecase.ProDetailsUseCase
import br.com.garsavan.feature_management.domain.usecase.ProMessageUseCase
import br.com.garsavan.feature_management.domain.usecase.RequestDetailsUseCase
import br.com.garsavan.feature_management.domain.usecase.RequestsUseCase
import br.com.garsavan.feature_management.presentation.management.ManagementViewModel
import br.com.garsavan.feature_management.presentation.promessage.ProMessageViewModel
import br.com.garsavan.feature_management.presentation.prodetails.ProDetailsViewModel
import br.com.garsavan.feature_management.presentation.requestdetails.RequestDetailsViewModel
import br.com.garsavan.feature_management.tracking.ManagementEventManager
import br.com.garsavan.feature_management.tracking.ManagementEventManagerImpl
import br.com.garsavan.feature_management.tracking.PassiveDistDataEventsImpl
import br.com.garsavan.feature_management.tracking.PassiveDistributionDataEvents
import br.com.garsavan.feature_management.tracking.ProDetailsInstContactEventManager
import br.com.garsavan.feature_management.tracking.ProDetailsInstContactEventManagerImpl
import br.com.garsavan.feature_management.tracking.ProMessageEventManager
import br.com.garsavan.feature_management.tracking.ProMessageEventManagerImpl
import br.com.garsavan.feature_management.tracking.RequestDetailsInstantContactEventManager
import br.com.garsavan.feature_management.tracking.RequestDetailsInstantContactEventManagerImpl
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

const val MODULE_NAME = "Management"

/**
 * A stateless object, so every caller of kodeinModule gets the same module definition.
 */
object FeatureKodeinModule : KodeinModuleProvider {

    /**
     * Bindings are declared with singleton, which builds each object lazily on its first retrieval
     * and reuses it afterwards. Because of this, the order of declarations below has no effect on
     * construction order.
     */
    override val kodeinModule = Kodein.Module("ManagementModule") {

        // Consumers depend on the ManagementRepository interface, while ManagementRepositoryImpl
        // is the object that actually gets created. The two named arguments are resolved from the
        // container by their parameter types.
        bind<ManagementRepository>() with singleton {
            ManagementRepositoryImpl(
                remoteWrapper = instance(),
                sharedPrefController = instance()
            )
        }

        // The tracking managers follow the same pattern: each interface is bound to an
        // implementation that receives the app tracker.
        bind<ManagementEventManager>() with singleton {
            ManagementEventManagerImpl(
                appTracker = instance()
            )
        }

        bind<PassiveDistributionDataEvents>() with singleton {
            PassiveDistDataEventsImpl(
                appTracker = instance()
            )
        }

        bind<RequestDetailsInstantContactEventManager>() with singleton {
            // A positional instance() resolves by the type of the constructor's single parameter,
            // just as the named form does.
            RequestDetailsInstantContactEventManagerImpl(instance())
        }

        bind<ProDetailsInstContactEventManager>() with singleton {
            ProDetailsInstContactEventManagerImpl(instance())
        }

        bind<ProMessageEventManager>() with singleton {
            ProMessageEventManagerImpl(instance())
        }

        // bind() without a type takes the type from the lambda's return value, so each use case is
        // registered under its concrete class rather than under an interface.
        bind() from singleton { ProMessageUseCase(instance()) }

        bind() from singleton { RequestsUseCase(instance()) }

        bind() from singleton { HasSeenPhoneDialogUseCase(instance()) }

        bind() from singleton { HasSeenProUseCase(instance()) }

        bind() from singleton { RequestDetailsUseCase(instance()) }

        bind() from singleton {
            InstantContactRequestDetailsUseCase(instance())
        }

        bind() from singleton {
            ProDetailsUseCase(instance())
        }

        bind() from singleton {
            ProDetailsCheckoutUseCase(instance())
        }

        bind() from singleton {
            ProCertificationsUseCase(instance())
        }

        // Because view models are also singletons, every retrieval returns the same
        // ManagementViewModel. Any state it holds therefore persists across every screen that asks
        // for it.
        bind() from singleton {
            ManagementViewModel(
                authUseCase = instance(),
                requestsUseCase = instance(),
                hasSeenProUseCase = instance(),
                context = instance()
            )
        }

        bind() from singleton {
            RequestDetailsViewModel(
                requestDetailsUseCase = instance(),
                hasSeenProUseCase = instance(),
                instantContactRequestDetailsUseCase = instance()
            )
        }

        bind() from singleton {
            ProMessageViewModel(
                proMessageUseCase = instance()
            )
        }

        // ProDetailsViewModel takes sharedPrefController directly, alongside its use cases, so it
        // reads that dependency without going through the repository.
        bind() from singleton {
            ProDetailsViewModel(
                proDetailsUseCase = instance(),
                proDetailsCheckoutUseCase = instance(),
                proCertUseCase = instance(),
                hasSeenPhoneDialogUseCase = instance(),
                sharedPrefController = instance()
            )
        }
    }

}
