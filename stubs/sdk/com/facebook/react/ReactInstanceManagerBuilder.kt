// Stand-in for React Native's ReactInstanceManagerBuilder (React Native's runtime is not served by the registry):
// collects the application, host activity and packages for the ReactInstanceManager. The bundle, JS module path
// and developer-support settings are accepted and not used, as no JS runtime runs here.
package com.facebook.react

import android.app.Activity
import android.app.Application
import com.facebook.react.common.LifecycleState

class ReactInstanceManagerBuilder internal constructor() {
    private var application: Application? = null
    private var currentActivity: Activity? = null
    private val packages = mutableListOf<ReactPackage>()
    private var initialLifecycleState: LifecycleState? = null

    fun setApplication(application: Application): ReactInstanceManagerBuilder = apply {
        this.application = application
    }

    fun setCurrentActivity(activity: Activity): ReactInstanceManagerBuilder = apply {
        currentActivity = activity
    }

    fun setBundleAssetName(@Suppress("UNUSED_PARAMETER") bundleAssetName: String): ReactInstanceManagerBuilder = this

    fun setJSMainModulePath(@Suppress("UNUSED_PARAMETER") jsMainModulePath: String): ReactInstanceManagerBuilder = this

    fun addPackages(reactPackages: List<ReactPackage>): ReactInstanceManagerBuilder = apply {
        packages.addAll(reactPackages)
    }

    fun setUseDeveloperSupport(@Suppress("UNUSED_PARAMETER") useDeveloperSupport: Boolean): ReactInstanceManagerBuilder = this

    fun setInitialLifecycleState(initialLifecycleState: LifecycleState): ReactInstanceManagerBuilder = apply {
        this.initialLifecycleState = initialLifecycleState
    }

    fun build(): ReactInstanceManager = ReactInstanceManager(
        checkNotNull(application) { "Application property has not been set with this builder" },
        currentActivity,
        packages.toList(),
        checkNotNull(initialLifecycleState) { "Initial lifecycle state was not set" }
    )
}
