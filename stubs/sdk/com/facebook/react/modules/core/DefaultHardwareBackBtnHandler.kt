// Stand-in for React Native's DefaultHardwareBackBtnHandler (React Native's runtime is not served by the
// registry): the host's default back handling, which the instance manager calls when JS leaves a back press.
package com.facebook.react.modules.core

interface DefaultHardwareBackBtnHandler {
    fun invokeDefaultOnBackPressed()
}
