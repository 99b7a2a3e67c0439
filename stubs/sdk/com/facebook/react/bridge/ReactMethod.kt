// Stand-in for React Native's @ReactMethod (React Native's runtime is not served by the registry): marks the native
// module methods that JS may call.
package com.facebook.react.bridge

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod
