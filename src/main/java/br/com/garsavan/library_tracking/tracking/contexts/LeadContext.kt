/*
 * Wraps a lead id as a Snowplow self-describing context under the fixed lead_context schema; each
 * read of data builds a fresh map.
 */
package br.com.garsavan.library_tracking.tracking.contexts

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class LeadContext(private val leadId: Int) {
    val data: SelfDescribingJson get() {
        val data: MutableMap<String, Any> = HashMap()
        data["lead_id"] = leadId

        return SelfDescribingJson(SCHEMA, data)
    }

    companion object {
        private const val SCHEMA = "iglu:br.com.garsavan.app.customer/lead_context/jsonschema/1-0-0"
    }
}
