/*
 * Declares a Kodein module that wires analytics, remote config, the navigation view model, use
 * cases, a repository and event managers, all as singletons. Each constructor argument comes from
 * instance(), which Kodein resolves by type against bindings in the same container. Each object is
 * built lazily on first retrieval and then shared.
 */
@file:JvmName("AppModuleKt")

package br.com.garsavan.client

import br.com.garsavan.client.data.NavHostRepository
import br.com.garsavan.client.data.NavHostRepositoryImpl
import br.com.garsavan.client.deeplink.tracking.DeepLinkEventManager
import br.com.garsavan.client.deeplink.tracking.DeepLinkEventManagerImpl
import br.com.garsavan.client.domain.CategoriesUseCase
import br.com.garsavan.client.domain.CleanUseCase
import br.com.garsavan.client.domain.EntryPointUseCase
import br.com.garsavan.client.domain.MessageUseCase
import br.com.garsavan.client.domain.RequestsUseCase
import br.com.garsavan.client.domain.UserUseCase
import br.com.garsavan.client.presentation.NavHostViewModel
import br.com.garsavan.client.remoteconfig.RemoteConfigValues
import br.com.garsavan.client.tracking.MainEventManager
import br.com.garsavan.client.tracking.MainEventManagerImpl
import br.com.garsavan.client.tracking.NavGraphEventManager
import br.com.garsavan.client.tracking.NavGraphEventManagerImpl
import br.com.garsavan.pro.tracking.MarketingCloudTracking
import br.com.garsavan.pro.tracking.MarketingCloudTrackingImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

const val MODULE_NAME = "App"

/**
 * Bindings written as bind<T>() register under the interface type, so consumers depend on the
 * abstraction; bind() from takes its type from the constructed class.
 */
val appModule = Kodein.Module("AppModule") {
    bind<FirebaseAnalytics>() with singleton { FirebaseAnalytics.getInstance(instance()) }
    bind<FirebaseRemoteConfig>() with singleton {
        val firebase = FirebaseRemoteConfig.getInstance()
        // With a minimum fetch interval of 3600 seconds, fetches made within an hour of the last
        // successful one are served from cached values.
        firebase.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .setMinimumFetchIntervalInSeconds(3600)
            .build())
        // Neither async setter is awaited, so the instance is returned before the settings and
        // defaults are applied; the defaults from RemoteConfigValues give keys values before any
        // fetch completes.
        firebase.setDefaultsAsync(RemoteConfigValues(instance()).values())
        firebase
    }
    // As a singleton, the view model and its state are shared by every consumer; all eleven
    // arguments are resolved by type.
    bind() from singleton {
        NavHostViewModel(instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance())
    }
    bind() from singleton { RequestsUseCase(instance()) }
    bind() from singleton { CleanUseCase(instance()) }
    bind() from singleton { EntryPointUseCase(instance()) }
    bind() from singleton { UserUseCase(instance()) }
    bind() from singleton { CategoriesUseCase(instance()) }
    bind() from singleton { MessageUseCase(instance()) }
    // The repository receives three dependencies resolved by type.
    bind<NavHostRepository>() with singleton {
        NavHostRepositoryImpl(instance(), instance(), instance())
    }
    bind<MainEventManager>() with singleton { MainEventManagerImpl(instance()) }
    bind<MarketingCloudTracking>() with singleton { MarketingCloudTrackingImpl(instance()) }
    bind<NavGraphEventManager>() with singleton { NavGraphEventManagerImpl(instance()) }
    bind<DeepLinkEventManager>() with singleton { DeepLinkEventManagerImpl(instance()) }
}
