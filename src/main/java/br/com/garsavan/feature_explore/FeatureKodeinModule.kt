/*
 * Wires the Explore feature's dependency graph for Kodein. View models depend on use cases, each
 * use case wraps the single ExploreRepository, and that repository is built from remote,
 * shared-preference and login services. Every binding is a singleton, so each type is created
 * once, on first retrieval, and that instance is reused by every dependent. Bindings resolve
 * lazily, so their declaration order does not matter. Context, RemoteWrapper,
 * SharedPrefController, LoginWrapper, AuthUseCase and Tracker are not bound in this block and must
 * be provided by exploreTracking or by the container that imports this module.
 */
package br.com.garsavan.feature_explore

import android.content.Context
import br.com.garsavan.client.feature.KodeinModuleProvider
import br.com.garsavan.feature_explore.data.ExploreRepository
import br.com.garsavan.feature_explore.data.ExploreRepositoryImpl
import br.com.garsavan.feature_explore.domain.CategoriesUseCase
import br.com.garsavan.feature_explore.domain.FormUseCase
import br.com.garsavan.feature_explore.domain.LatestCategoriesUseCase
import br.com.garsavan.feature_explore.domain.LoginParamsUseCase
import br.com.garsavan.feature_explore.domain.MobileDevicesUseCase
import br.com.garsavan.feature_explore.domain.OrderRequestUseCase
import br.com.garsavan.feature_explore.domain.RelatedCategoriesUseCase
import br.com.garsavan.feature_explore.domain.UserUseCase
import br.com.garsavan.feature_explore.presentation.explore.ExploreViewModel
import br.com.garsavan.feature_explore.presentation.preform.PreFormViewModel
import br.com.garsavan.feature_explore.presentation.root.RootViewModel
import br.com.garsavan.feature_explore.presentation.search.SearchViewModel
import br.com.garsavan.feature_explore.presentation.stepbystep.StepByStepViewModel
import br.com.garsavan.feature_explore.tracking.InstantContactSuccessEventManager
import br.com.garsavan.feature_explore.tracking.InstantContactSuccessEventManagerImpl
import br.com.garsavan.feature_explore.tracking.di.exploreTracking
import br.com.garsavan.library_core.local.shared.SharedPrefController
import br.com.garsavan.library_core.remote.service.RemoteWrapper
import br.com.garsavan.library_login.domain.usecase.AuthUseCase
import br.com.garsavan.library_login.publicinterface.wrapper.LoginWrapper
import br.com.garsavan.library_tracking.tracking.Tracker
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

const val MODULE_NAME: String = "Explore"

object FeatureKodeinModule : KodeinModuleProvider {
    /**
     * This is the module exposed through the KodeinModuleProvider contract. Importing
     * exploreTracking first makes its bindings resolvable by every binding below.
     */
    override val kodeinModule = Kodein.Module(name = "ExploreModule") {
        import(exploreTracking)

        // An untyped bind() takes its bound type from the lambda's return type, so this registers
        // SearchViewModel itself. A request for any supertype would not match it.
        bind() from singleton {
            SearchViewModel(
                instance<LatestCategoriesUseCase>(),
                instance<CategoriesUseCase>()
            )
        }
        bind() from singleton {
            RootViewModel(
                instance<CategoriesUseCase>()
            )
        }
        // As a singleton, this view model and any state it holds outlive a single screen. Every
        // retrieval from the same container returns the instance created first.
        bind() from singleton {
            StepByStepViewModel(
                instance<FormUseCase>(),
                instance<LoginParamsUseCase>(),
                instance<MobileDevicesUseCase>(),
                instance<UserUseCase>(),
                instance<OrderRequestUseCase>(),
                instance<RelatedCategoriesUseCase>(),
                instance<AuthUseCase>(),
                instance<Context>()
            )
        }
        bind() from singleton {
            ExploreViewModel(
                instance<CategoriesUseCase>(),
                instance<RelatedCategoriesUseCase>(),
                instance<Context>()
            )
        }
        bind() from singleton {
            PreFormViewModel(
                instance<CategoriesUseCase>(),
                instance<Context>()
            )
        }
        // Each use case below receives the same ExploreRepository instance, so they all share that
        // one object.
        bind() from singleton {
            RelatedCategoriesUseCase(
                instance<ExploreRepository>()
            )
        }
        bind() from singleton {
            OrderRequestUseCase(
                instance<ExploreRepository>()
            )
        }
        bind() from singleton {
            LoginParamsUseCase(
                instance<ExploreRepository>()
            )
        }
        bind() from singleton {
            MobileDevicesUseCase(
                instance<ExploreRepository>()
            )
        }
        bind() from singleton {
            UserUseCase(
                instance<ExploreRepository>()
            )
        }
        bind() from singleton {
            FormUseCase(
                instance<ExploreRepository>()
            )
        }
        bind() from singleton {
            LatestCategoriesUseCase(
                instance<ExploreRepository>()
            )
        }
        bind() from singleton {
            CategoriesUseCase(
                instance<ExploreRepository>()
            )
        }
        // Bound explicitly by its interface type, unlike the bindings above, because the use cases
        // request instance<ExploreRepository>(). Binding only the Impl type would leave that
        // request unresolved.
        bind<ExploreRepository>() with singleton {
            ExploreRepositoryImpl(
                instance<RemoteWrapper>(),
                instance<SharedPrefController>(),
                instance<LoginWrapper>()
            )
        }

        // Also bound by interface, so callers request InstantContactSuccessEventManager and
        // receive the Impl, which is built with the injected Tracker.
        bind<InstantContactSuccessEventManager>() with singleton {
            InstantContactSuccessEventManagerImpl(
                instance<Tracker>()
            )
        }
    }
}
