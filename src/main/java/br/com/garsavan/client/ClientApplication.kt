/*
 * Starts the app process by building the dependency graph and then starting the analytics,
 * attribution and marketing SDKs one after another in onCreate. The graph is built lazily, so
 * nothing is resolved until marketingSdkTracking is first read inside setupSalesforceSdk. That
 * same tracking instance is passed both to the Marketing Cloud push configuration and, after a
 * successful initialization, to the in-app messaging setup. A failed Marketing Cloud
 * initialization is reported to Crashlytics as a non-fatal exception.
 */
package br.com.garsavan.client

import android.app.Application
import android.content.Context
import android.util.Log
import br.com.garsavan.client.feature.FeatureManager
import br.com.garsavan.client.salesforce.MarketingCloudUtils
import br.com.garsavan.library_core.coreModule
import br.com.garsavan.library_login.loginModule
import br.com.garsavan.library_tracking.tracking.trackingModule
import br.com.garsavan.pro.tracking.MarketingCloudTracking
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

class ClientApplication : SplitCompatApplication(), KodeinAware {
    /**
     * Kodein.lazy builds the container on the first lookup, with the Android bindings imported
     * first and then the app, core, tracking and login modules.
     */
    override val kodein = Kodein.lazy {
        import(androidXModule(this@ClientApplication))
        import(appModule)
        import(coreModule)
        import(trackingModule)
        import(loginModule)

        // Every module exposed by FeatureManager is added too, so a type bound twice without an
        // override would make the build fail on first use.
        importAll(FeatureManager.kodeinModules)
    }

    /**
     * This is resolved by type from the graph on first access, so the graph must already hold a
     * MarketingCloudTracking binding.
     */
    private val marketingSdkTracking: MarketingCloudTracking by instance()

    override fun onCreate() {
        super.onCreate()
        // Firebase starts first so that Crashlytics is usable by the time the Marketing Cloud
        // failure branch records to it.
        setupFirebase()
        setupAppsFlyer()
        initFacebookSdk()
        setupSalesforceSdk()
    }

    private fun setupAppsFlyer() {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.start(this, "APPSFLYER_DEV_KEY_PLACEHOLDER")
    }

    private fun setupFirebase(){
        FirebaseApp.initializeApp(this)
    }


    private fun initFacebookSdk(){
        FacebookSdk.setAutoInitEnabled(true)
        // Auto-init is switched on and then initialization is forced right away, so the SDK is
        // ready before activateApp logs the activation.
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(this)
    }

    private fun setupSalesforceSdk(){
        val application = applicationContext as Application

        // The module config carries only the push settings built by MarketingCloudUtils, and the
        // trailing lambda receives the initialization result.
        SFMCSdk.configure(application, (SFMCSdkModuleConfig.Builder().apply {
            setPushModuleConfig(with(MarketingCloudUtils) { MarketingCloudConfig.builder().configMarketingCloud(
                garsaVanApplication = this@ClientApplication,
                tracking = marketingSdkTracking
            ) })
        }).build()) { status ->
            // 1 = success, -1 = failure; any other status is ignored
            when(status.status){
                InitializationStatus.SUCCESS -> {
                    Log.v("ClientApplication","Marketing Cloud initialization successful.")
                    // In-app messaging is set up only after initialization succeeds, using the
                    // same tracking instance that was given to the push config.
                    MarketingCloudUtils.initMarketingCloudInApp(
                        context = this@ClientApplication,
                        marketingSdkTracking = marketingSdkTracking
                    )
                }

                InitializationStatus.FAILURE -> {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Marketing Cloud initialization failed."))
                }
            }
        }
    }

}
