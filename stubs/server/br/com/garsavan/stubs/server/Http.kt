// API stand-in for tests and AppHost (not the real server): one request and its reply, and a small JSON builder.
package br.com.garsavan.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.zip.GZIPInputStream

internal val gson = GsonBuilder().disableHtmlEscaping().create()

/** A request: host without port, decoded path, query, Authorization header and body (a JSON object when it is one). */
internal class Call(exchange: HttpExchange) {
    val method: String = exchange.requestMethod.uppercase()
    val host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
    val path = decode(exchange.requestURI.rawPath ?: "/")
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
        .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
    val authorization: String? = exchange.requestHeaders.getFirst("Authorization")
    val advertisingId: String? = exchange.requestHeaders.getFirst("GID_MOB")
    val text: String = exchange.requestBody.use { input ->
        val stream = if (exchange.requestHeaders.getFirst("Content-Encoding").equals("gzip", true)) GZIPInputStream(input) else input
        stream.readBytes().toString(Charsets.UTF_8)
    }

    /** The body as a JSON object; a body that is none (the app sends the JSON string "{}" for "no body") is empty. */
    val body: JsonObject = runCatching { JsonParser.parseString(text) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
        ?: JsonObject()

    fun string(name: String): String? = body[name]?.takeUnless { it.isJsonNull }?.asString

    override fun toString() = "$method https://$host$path"

    private companion object {
        /** Percent-decoding that keeps '+' literal: the app sends e-mails raw and encodes the phone's plus as %2B. */
        fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)
    }
}

internal class Reply(val status: Int, val body: ByteArray? = null, val contentType: String = "application/json; charset=utf-8") {
    companion object {
        fun json(document: JsonElement, status: Int = 200) = Reply(status, gson.toJson(document).toByteArray(Charsets.UTF_8))
        fun empty(status: Int = 204) = Reply(status)
        fun error(status: Int, message: String) = json(obj("message" to message), status)
    }
}

/** A JSON object from pairs; null values are left out, lists become arrays, maps objects. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((name, value) in pairs) if (value != null) add(name, element(value))
}

internal fun element(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Iterable<*> -> JsonArray().apply { value.forEach { add(element(it)) } }
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), element(v)) } }
    else -> JsonPrimitive(value.toString())
}
