// Stand-in for the Snowplow Android tracker v2+ (not served by the registry): the events TrackerImpl
// builds (ScreenView, Structured, SelfDescribing), each able to carry context entities.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import org.json.JSONObject
import java.util.UUID

abstract class AbstractEvent {
    private val customContexts = mutableListOf<SelfDescribingJson>()

    /** Adds context entities sent with this event. */
    fun contexts(contexts: List<SelfDescribingJson>): AbstractEvent {
        customContexts.addAll(contexts)
        return this
    }

    internal fun entities(): List<SelfDescribingJson> = customContexts.toList()

    internal abstract val kind: String
    internal abstract val schema: String?
    internal abstract fun data(): JSONObject
}

class ScreenView(val name: String) : AbstractEvent() {
    /**
     * Always a new random UUID string in this stub, and no constructor takes an id; the Snowplow
     * tracker's ScreenView can also be given a screen id UUID and generates one only when none is
     * given.
     */
    val id: String = UUID.randomUUID().toString()

    override val kind get() = "screen_view"
    override val schema get() = "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0"
    override fun data(): JSONObject = JSONObject().put("name", name).put("id", id)
}

class Structured(val category: String, val action: String) : AbstractEvent() {
    private var labelValue: String? = null
    private var propertyValue: String? = null

    fun label(label: String): Structured = apply { labelValue = label }
    fun property(property: String): Structured = apply { propertyValue = property }

    override val kind get() = "structured"
    override val schema: String? get() = null
    override fun data(): JSONObject = JSONObject()
        .put("category", category)
        .put("action", action)
        .putOpt("label", labelValue)
        .putOpt("property", propertyValue)
}

class SelfDescribing(val eventData: SelfDescribingJson) : AbstractEvent() {
    override val kind get() = "self_describing"
    override val schema get() = eventData.schema
    override fun data(): JSONObject = when (val wrapped = JSONObject.wrap(eventData.data)) {
        is JSONObject -> wrapped
        else -> JSONObject().put("value", wrapped ?: JSONObject.NULL)
    }
}
