// Stand-in for React Native's ReactApplicationContext (React Native's runtime is not served by the registry): wraps
// the application context, knows the current host activity and keeps the native modules the instance manager built.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

class ReactApplicationContext(context: Context) : ContextWrapper(context.applicationContext) {
    var currentActivity: Activity? = null
        internal set

    internal var nativeModules: List<NativeModule> = emptyList()

    /** The native module of the given class, or null when no package supplied one. */
    fun <T : NativeModule> getNativeModule(nativeModuleInterface: Class<T>): T? =
        nativeModules.firstOrNull { nativeModuleInterface.isInstance(it) }?.let(nativeModuleInterface::cast)
}
