/*
 * Packs request details into a Snowplow self-describing context for the request_context schema.
 */
package br.com.garsavan.library_tracking.tracking.contexts

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class RequestContext(
    private val requestId: Int,
    private val leadCount: Int,
    private val distributionState: String,
    private val categorySlug: String
) {

    /**
     * Each read of data builds a new map holding request_id, lead_count and distribution_state, so
     * repeated reads give separate JSON objects.
     */
    val data: SelfDescribingJson get() {
        val data: MutableMap<String, Any> = HashMap()
        data["request_id"] = requestId
        data["lead_count"] = leadCount
        data["distribution_state"] = distributionState

        return SelfDescribingJson(SCHEMA, data)
    }

    companion object {
        private const val SCHEMA = "iglu:br.com.garsavan.app.customer/request_context/jsonschema/1-0-0"
    }
}
