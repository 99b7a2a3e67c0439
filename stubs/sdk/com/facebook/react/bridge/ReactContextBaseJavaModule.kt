// Stand-in for React Native's ReactContextBaseJavaModule (React Native's runtime is not served by the registry):
// the base of native modules that need their React application context. Subclasses give getName.
package com.facebook.react.bridge

abstract class ReactContextBaseJavaModule(
    protected val reactApplicationContext: ReactApplicationContext
) : NativeModule
