// Stand-in for React Native's LifecycleState (React Native's runtime is not served by the registry): the host
// lifecycle states the ReactInstanceManager stand-in moves through.
package com.facebook.react.common

enum class LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
