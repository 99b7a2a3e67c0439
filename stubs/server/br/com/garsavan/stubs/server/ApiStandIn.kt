// API stand-in for tests and AppHost (not the real server): an HTTPS server on 127.0.0.1:443 answering the app's hosts.
package br.com.garsavan.stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The app's hosts reach it through JVM settings only: target/stubs/hosts (jdk.net.hosts.file) sends them to
 * 127.0.0.1 and target/stubs/trust.p12 trusts its certificate (build/android.py makes both and its key store).
 * It answers by the Host header from in-memory state built from stubs/server/seed.json, and runs until the JVM ends.
 *
 * Its public API uses JDK types only, so test code in Robolectric's sandbox can call it while the package stays
 * outside the sandbox (one running copy).
 */
class ApiStandIn private constructor() {
    private val lock = Any()
    private var state = State.fromSeed()
    private var api = Api(state)

    /** Remote Config values as set in the console; the app fetches them as usual. */
    val remoteConfig: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())

    /** Every Snowplow event received, oldest first, each the JSON text its tracker posted. */
    val events: List<String> get() = received
    private val received = CopyOnWriteArrayList<String>()

    /** Every call to the app's API hosts, oldest first: "METHOD URL", then " GID_MOB: id" when that header came. */
    val apiCalls: List<String> get() = calls
    private val calls = CopyOnWriteArrayList<String>()

    /** The last SMS sent to the phone (any form, e.g. "11912345678"), such as "Seu código GarsaVan é 1234 ". */
    fun lastSms(phone: String): String? = synchronized(lock) { state.sms[State.phoneDigits(phone)] }

    /** The push tokens the app registered for the user with this phone, oldest first; empty when there is no such user. */
    fun pushTokens(phone: String): List<String> = synchronized(lock) {
        state.userByPhone(State.phoneDigits(phone))?.deviceTokens?.toList() ?: emptyList()
    }

    /** The last SMS sent to any phone. */
    fun lastSms(): String? = synchronized(lock) { state.lastSms }

    /** Back to the seed: users, orders and sessions as seeded, no SMS, no Remote Config values, no events. */
    fun reset(): Unit = synchronized(lock) {
        state = State.fromSeed()
        api = Api(state)
        remoteConfig.clear()
        received.clear()
        calls.clear()
    }

    /**
     * Logs the user with this phone in without the app: answers the session document POST sessions would
     * ({"auth_token", "user_id", "_links": {"user", "mobile_devices"}}) as JSON text.
     */
    fun createSession(phone: String): String = synchronized(lock) {
        val user = state.userByPhone(State.phoneDigits(phone)) ?: throw IllegalArgumentException("No user has the phone $phone")
        gson.toJson(api.session(user, state.openSession(user)))
    }

    private fun answer(call: Call): Reply? = when {
        call.host.startsWith("api-mobile.") -> synchronized(lock) {
            calls += "$call" + (call.advertisingId?.let { " GID_MOB: $it" } ?: "")
            api.answer(call)
        }
        call.host == "www.provider.example" && call.method == "GET" && call.path == "/api/correios" -> synchronized(lock) { api.cep(call) }
        call.host == Sdks.SNOWPLOW && call.method == "POST" -> {
            received += call.text
            Reply.empty(200)
        }
        call.host == Sdks.INSTALLATIONS -> synchronized(lock) { Sdks.installations(state, call) }
        call.host == Sdks.REMOTE_CONFIG -> Sdks.remoteConfig(synchronized(remoteConfig) { LinkedHashMap(remoteConfig) }, call)
        call.host == Sdks.CRASHLYTICS_SETTINGS -> synchronized(lock) { Sdks.crashlyticsSettings(state, call) }
        Sdks.isAppsFlyer(call.host) -> Reply.error(404, "Not here")
        else -> null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val call = Call(exchange)
            val reply = try {
                answer(call) ?: Reply.error(404, "Nothing answers $call").also { System.err.println("ApiStandIn: no answer for $call") }
            } catch (e: Exception) {
                System.err.println("ApiStandIn: $call failed")
                e.printStackTrace()
                Reply.error(500, e.toString())
            }
            val body = reply.body?.takeIf { it.isNotEmpty() }
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            exchange.sendResponseHeaders(reply.status, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
        } finally {
            exchange.close()
        }
    }

    private fun listen() {
        val tls = sslContext()
        tls.createSSLEngine() // sets up the JDK's TLS now, before Robolectric installs its own provider
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1")), 443), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.executor = Executors.newCachedThreadPool { Thread(it, "api-stand-in").apply { isDaemon = true } }
        server.createContext("/") { handle(it) }
        // Started from a daemon thread, its dispatcher thread is a daemon too: it serves until the JVM ends, never keeping it up.
        Thread { server.start() }.apply { isDaemon = true; start(); join() }
    }

    companion object {
        const val KEY_STORE = "target/stubs/server.p12"
        private val PASSWORD = "changeit".toCharArray()
        private const val PROPERTY = "br.com.garsavan.stubs.server.running"

        @Volatile
        private var running: ApiStandIn? = null

        /** Starts the stand-in once per JVM and answers the running one. */
        @JvmStatic
        @Synchronized
        fun start(): ApiStandIn {
            running?.let { return it }
            check(System.getProperties()[PROPERTY] == null) {
                "The API stand-in already runs, loaded by another class loader: keep br.com.garsavan.stubs.server out of Robolectric's sandbox"
            }
            return ApiStandIn().also {
                it.listen()
                running = it
                System.getProperties()[PROPERTY] = it
            }
        }

        /** The JDK's own TLS (SunJSSE), named outright so another installed provider cannot stand in for it. */
        private fun sslContext(): SSLContext {
            val keys = KeyStore.getInstance("PKCS12", "SUN").apply { File(KEY_STORE).inputStream().use { load(it, PASSWORD) } }
            val managers = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keys, PASSWORD) }
            return SSLContext.getInstance("TLS", "SunJSSE").apply { init(managers.keyManagers, null, null) }
        }
    }
}
