/*
 * Supplies default remote-config values as a map holding only the certificates flag, set to false.
 */
package br.com.garsavan.library_core.remote.utils

import java.util.HashMap

class RemoteConfigValues {

    /**
     * Each call builds and returns a new map.
     */
    fun values(): Map<String, Any> {
        return HashMap<String, Any>().apply {
            // Certificates
            put(CERTIFICATES_ENABLED, false)
        }
    }

    companion object {
        const val CERTIFICATES_ENABLED = "cli_certificate_enabled"
    }
}
