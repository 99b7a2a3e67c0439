// Stand-in for React Native's PermissionListener (React Native's runtime is not served by the registry): the
// listener a native module hands a PermissionAwareActivity with its permission request; it answers true once it is done.
package com.facebook.react.modules.core

interface PermissionListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean
}
