// Stand-in for the Snowplow Android tracker v2+ (not served by the registry): the tracker and its subject.
// track() posts each event as one JSON object to the collector on a background thread; failures are logged.
package com.snowplowanalytics.snowplow.controller

import android.util.Log
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.event.AbstractEvent
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SubjectController internal constructor() {
    @Volatile
    private var userId: String? = null

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun getUserId(): String? = userId
}

class TrackerController internal constructor(
    val namespace: String,
    val network: NetworkConfiguration,
    val configurations: List<Configuration>
) {
    val subject = SubjectController()

    /** The collector URL: the endpoint (https unless it says http://) plus Snowplow's POST path. */
    val collectorUrl: String = run {
        val endpoint = network.endpoint.trim().trimEnd('/')
        val base = if (endpoint.startsWith("http://") || endpoint.startsWith("https://")) endpoint
        else "https://$endpoint"
        "$base$POST_PATH"
    }

    /**
     * Sends {"namespace", "kind", "schema" (when the event has one), "data", "contexts": [{"schema",
     * "data"}], "userId" (when set)}. The body is built here, so later changes to the subject do not
     * reach an event already tracked.
     */
    fun track(event: AbstractEvent) {
        val body = JSONObject()
            .put("namespace", namespace)
            .put("kind", event.kind)
            .putOpt("schema", event.schema)
            .put("data", event.data())
            .put("contexts", JSONArray().apply { event.entities().forEach { put(it.toJson()) } })
            .putOpt("userId", subject.getUserId())
            .toString()
        sender.execute { post(body) }
    }

    private fun post(body: String) {
        var connection: HttpURLConnection? = null
        try {
            connection = (URL(collectorUrl).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                connectTimeout = TIMEOUT_MS
                readTimeout = TIMEOUT_MS
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
            }
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            if (code !in 200..299) Log.w(TAG, "Collector answered $code for $collectorUrl")
        } catch (e: Exception) {
            Log.w(TAG, "Could not send event to $collectorUrl", e)
        } finally {
            connection?.disconnect()
        }
    }

    private companion object {
        const val TAG = "Snowplow"
        const val POST_PATH = "/com.snowplowanalytics.snowplow/tp2"
        const val TIMEOUT_MS = 15_000

        // One daemon thread for every tracker, so events leave in the order they were tracked.
        val sender: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "snowplow-sender").apply { isDaemon = true }
        }
    }
}
