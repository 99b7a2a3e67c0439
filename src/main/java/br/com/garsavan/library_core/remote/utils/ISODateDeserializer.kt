/*
 * A Gson deserializer for Date fields that parses each JSON string with Gson's ISO8601Utils,
 * starting at position 0.
 */
package br.com.garsavan.library_core.remote.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.bind.util.ISO8601Utils
import java.lang.reflect.Type
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

/**
 * Reads ISO 8601 dates, with Z or an offset, with or without milliseconds.
 */
class ISODateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Date =
        try {
            ISO8601Utils.parse(json.asString, ParsePosition(0))
        } catch (e: ParseException) {
            // A parse failure becomes a JsonParseException that carries the raw string, which is
            // the exception type Gson callers handle.
            throw JsonParseException(json.asString, e)
        }
}
