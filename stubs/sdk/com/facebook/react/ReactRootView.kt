// Stand-in for React Native's ReactRootView (React Native's runtime is not served by the registry): a plain
// FrameLayout. No renderer runs, so startReactApplication only keeps the instance manager, the JS module name and
// the initial props, and the view shows nothing else.
package com.facebook.react

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

class ReactRootView(context: Context) : FrameLayout(context) {
    var reactInstanceManager: ReactInstanceManager? = null
        private set
    var jsModuleName: String? = null
        private set
    var appProperties: Bundle? = null
        private set

    fun startReactApplication(
        reactInstanceManager: ReactInstanceManager?,
        moduleName: String,
        initialProperties: Bundle?
    ) {
        this.reactInstanceManager = reactInstanceManager
        jsModuleName = moduleName
        appProperties = initialProperties
    }

    fun unmountReactApplication() {
        reactInstanceManager = null
    }
}
