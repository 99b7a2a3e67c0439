/*
 * Wraps a maintenance JSON string and parses it with Gson into a serializable content object at
 * construction.
 */
package br.com.garsavan.client.domain

import com.google.gson.Gson
import java.io.Serializable

class FirebaseMaintenanceAlert(val content: String): Serializable {

    /**
     * Parsed eagerly, so malformed JSON makes the constructor fail.
     */
    val maintenanceContent: FirebaseMaintenanceContent = Gson().fromJson(content, FirebaseMaintenanceContent::class.java)

    class FirebaseMaintenanceContent(
            val isMaintenance: Boolean,
            val title: String,
            val message: String,
            val image: String
    ): Serializable
}
