// API stand-in for tests and AppHost (not the real server): what the SDKs' own hosts answer (Firebase, Snowplow).
package br.com.garsavan.stubs.server

import java.security.SecureRandom
import java.util.Base64

internal object Sdks {
    const val INSTALLATIONS = "firebaseinstallations.googleapis.com"
    const val REMOTE_CONFIG = "firebaseremoteconfig.googleapis.com"
    const val CRASHLYTICS_SETTINGS = "firebase-settings.crashlytics.com"
    const val SNOWPLOW = "analytics.sample.example"

    private const val TOKEN_LIFE = "604800s"
    private val random = SecureRandom()
    private val installation = Regex("/v1/projects/([^/]+)/installations")
    private val oneInstallation = Regex("/v1/projects/([^/]+)/installations/([^/]+)")
    private val authToken = Regex("/v1/projects/([^/]+)/installations/([^/]+)/authTokens:generate")
    private val fetch = Regex("/v1/projects/[^/]+/namespaces/[^/:]+:fetch")
    private val settings = Regex("/spi/v2/platforms/android/gmp/[^/]+/settings")

    /** AppsFlyer's hosts: its SDK copes with a 404, so they answer one without a word. */
    fun isAppsFlyer(host: String) = host.endsWith(".appsflyer.com") || host.endsWith(".appsflyersdk.com")

    /** Firebase Installations: registers an installation (keeping the id the SDK made), renews its token, deletes it. */
    fun installations(state: State, call: Call): Reply? {
        installation.matchEntire(call.path)?.takeIf { call.method == "POST" }?.let { m ->
            val project = m.groupValues[1]
            val fid = call.string("fid")?.takeIf { it.isNotBlank() } ?: randomId()
            val refreshToken = randomId()
            state.installations[fid] = refreshToken
            return Reply.json(obj(
                "name" to "projects/$project/installations/$fid", "fid" to fid, "refreshToken" to refreshToken,
                "authToken" to obj("token" to randomId(), "expiresIn" to TOKEN_LIFE),
            ))
        }
        authToken.matchEntire(call.path)?.takeIf { call.method == "POST" }?.let { m ->
            if (m.groupValues[2] !in state.installations) return Reply.error(404, "Unknown installation")
            return Reply.json(obj("token" to randomId(), "expiresIn" to TOKEN_LIFE))
        }
        oneInstallation.matchEntire(call.path)?.takeIf { call.method == "DELETE" }?.let { m ->
            state.installations.remove(m.groupValues[2]) ?: return Reply.error(404, "Unknown installation")
            return Reply.json(obj())
        }
        return null
    }

    /** Remote Config fetch: the values set on the stand-in, as the console would serve them. */
    fun remoteConfig(values: Map<String, String>, call: Call): Reply? {
        if (call.method != "POST" || fetch.matchEntire(call.path) == null) return null
        return Reply.json(obj("entries" to values, "state" to if (values.isEmpty()) "EMPTY_CONFIG" else "UPDATE"))
    }

    fun crashlyticsSettings(state: State, call: Call): Reply? =
        if (call.method == "GET" && settings.matchEntire(call.path) != null) Reply.json(state.crashlyticsSettings) else null

    private fun randomId(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(16).also(random::nextBytes)).take(22)
}
