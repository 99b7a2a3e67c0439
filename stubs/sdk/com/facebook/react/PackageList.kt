// Stand-in for React Native's generated PackageList (React Native's runtime is not served by the registry): the
// autolinking list of packages from the app's JS dependencies. No React Native library is linked here, so it holds
// no packages; callers get a new mutable list to append their own packages to.
package com.facebook.react

import android.app.Application

class PackageList(@Suppress("UNUSED_PARAMETER") application: Application) {
    val packages: ArrayList<ReactPackage>
        get() = ArrayList()
}
