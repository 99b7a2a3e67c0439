// Stand-in for React Native's NativeModule (React Native's runtime is not served by the registry): a native module
// is known to JS by its name.
package com.facebook.react.bridge

interface NativeModule {
    fun getName(): String
}
