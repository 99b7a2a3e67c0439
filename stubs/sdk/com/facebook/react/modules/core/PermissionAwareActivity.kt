// Stand-in for React Native's PermissionAwareActivity (React Native's runtime is not served by the registry): an
// activity that requests permissions on behalf of native modules and reports back to their listener.
package com.facebook.react.modules.core

interface PermissionAwareActivity {
    fun requestPermissions(permissions: Array<String>?, requestCode: Int, listener: PermissionListener)
}
