// Stand-in for React Native's ReactInstanceManager (React Native's runtime is not served by the registry). The JS
// runtime and renderer are not rebuilt: on creation it makes the ReactApplicationContext and builds and keeps the
// native modules of every package it was given; it tracks the host activity for the context and, with no JS to
// handle it, passes each back press on to the host's default handler.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler

class ReactInstanceManager internal constructor(
    application: Application,
    currentActivity: Activity?,
    packages: List<ReactPackage>,
    initialLifecycleState: LifecycleState
) {
    private var lifecycleState: LifecycleState = initialLifecycleState
    private var backBtnHandler: DefaultHardwareBackBtnHandler? = null

    /** The context whose native modules were built from the packages; reach a module with getNativeModule. */
    val currentReactContext: ReactApplicationContext? = ReactApplicationContext(application).apply {
        this.currentActivity = currentActivity
        nativeModules = packages.flatMap { it.createNativeModules(this) }
    }

    fun onHostResume(activity: Activity, defaultBackButtonImpl: DefaultHardwareBackBtnHandler) {
        lifecycleState = LifecycleState.RESUMED
        backBtnHandler = defaultBackButtonImpl
        currentReactContext?.currentActivity = activity
    }

    fun onHostPause(activity: Activity) {
        if (currentReactContext?.currentActivity === activity) lifecycleState = LifecycleState.BEFORE_RESUME
    }

    fun onHostDestroy(activity: Activity) {
        if (currentReactContext?.currentActivity === activity) {
            lifecycleState = LifecycleState.BEFORE_CREATE
            backBtnHandler = null
            currentReactContext.currentActivity = null
        }
    }

    /** No JS runs to take the back press, so it goes straight to the host's default handling. */
    fun onBackPressed() {
        backBtnHandler?.invokeDefaultOnBackPressed()
    }

    /** No native module of this stand-in waits for an activity result, so there is no one to hand it to. */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /** Developer support is off in this stand-in: there is no dev options dialog to show. */
    fun showDevOptionsDialog() {
    }

    companion object {
        @JvmStatic
        fun builder(): ReactInstanceManagerBuilder = ReactInstanceManagerBuilder()
    }
}
