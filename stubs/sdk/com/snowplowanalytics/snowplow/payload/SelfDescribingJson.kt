// Stand-in for the Snowplow Android tracker v2+ (not served by the registry): a schema with its data,
// used as a self-describing event's payload and as a context entity.
package com.snowplowanalytics.snowplow.payload

import org.json.JSONObject

class SelfDescribingJson(val schema: String, val data: Any?) {

    /** {"schema": ..., "data": ...}, the data converted as org.json wraps maps, lists and values. */
    fun toJson(): JSONObject = JSONObject()
        .put("schema", schema)
        .put("data", JSONObject.wrap(data) ?: JSONObject.NULL)

    override fun toString(): String = toJson().toString()
}
