// Stand-in for React Native's Callback (React Native's runtime is not served by the registry): a native module
// answers JS through it; invoke delivers the arguments to whatever implementation the caller passed.
package com.facebook.react.bridge

fun interface Callback {
    fun invoke(vararg args: Any?)
}
