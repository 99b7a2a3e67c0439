/*
 * Checks HashMapCleaner on a TrackingMapImpl event built with null, empty and nested values.
 */
package br.com.garsavan.library_tracking.tracking.utils

import br.com.garsavan.library_tracking.tracking.model.TrackingMapImpl
import org.junit.Assert.assertEquals
import org.junit.Test

class HashMapCleanerTest {
    @Test
    fun `null and empty values are dropped, nested maps cleaned and removed when left empty`() {
        val event = TrackingMapImpl.Builder()
            .userId("42")
            .label(null)
            .value("")
            .customField("address", hashMapOf<String, Any?>("zip" to null))
            .customField("button", hashMapOf<String, Any?>("name" to "ok", "index" to null))
            .build()

        val cleaned = HashMapCleaner().cleanMap(event)

        // label and value are dropped, address goes once its only null entry is gone, and user_id
        // comes back as the number 42 from the string "42".
        assertEquals(mapOf("user_id" to 42, "button" to hashMapOf("name" to "ok")), cleaned)
    }
}
