// API stand-in for tests and AppHost (not the real server): its in-memory state, built from stubs/server/seed.json.
package br.com.garsavan.stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

internal class Category(
    val id: Int, val slug: String, val name: String, val description: String, val rank: Int, val parent: Category?,
    val passiveExperiment: Boolean = false
) {
    val children = mutableListOf<Category>()
    val root: Category get() = parent?.root ?: this
}

internal class Group(val root: Category, val name: String, val rank: Int, val categories: List<Category>)

internal class HomeItem(
    val id: Int, val rank: Int, val type: String, val key: String, val message: String, val categories: List<Category>
)

/** A professional; [data] keeps every seed field (title, description, phone...) for the documents about them. */
internal class Pro(val id: Int, val name: String, val categories: List<Int>, val data: JsonObject)

internal class User(val id: Int, var name: String, var email: String, var phone: String, var cpf: String) {
    val deviceTokens = mutableListOf<String>()
}

/** A pro's answer to an order. */
internal class Lead(val id: Int, val uuid: String, val pro: Pro, var unreadMessages: Int)

/** An order ("request" in the API); [answers] keeps the order form's user_fields and request_fields as posted. */
internal class Order(
    val id: Int, val uuid: String, val user: User, val category: Category, var status: String, val createdAt: Instant,
    var passiveExperiment: Boolean = false, val answers: JsonObject = JsonObject()
) {
    val leads = mutableListOf<Lead>()
}

internal class State(seed: JsonObject) {
    private val random = SecureRandom()
    private var lastId = 1000

    val entryPoint: JsonObject = seed.getAsJsonObject("entry_point")
    val crashlyticsSettings: JsonObject = seed.getAsJsonObject("crashlytics_settings")

    /** Every category node by id; [roots] in rank order. */
    val categories = LinkedHashMap<Int, Category>()
    val roots = seed.getAsJsonArray("categories").mapIndexed { i, c -> category(c.asJsonObject, null, i + 1) }.sortedBy { it.rank }
    val groups = seed.getAsJsonArray("category_groups").map {
        val g = it.asJsonObject
        Group(categories.getValue(g["root"].asInt), g["name"].asString, g["rank"].asInt, ids(g["categories"]))
    }
    val recommended = ids(seed["recommended"])

    /** Order forms by category id ({"request_fields", "user_fields"}); a category uses its nearest own or ancestor's form. */
    private val forms = seed.getAsJsonObject("forms").entrySet().associate { (id, form) -> id.toInt() to form.asJsonObject }

    /** CEP (8 digits) → its address as the CEP lookup answers it. */
    val ceps = seed.getAsJsonObject("ceps").entrySet().associate { (cep, address) -> cep to address.asJsonObject }

    /** Home sections (banners, carousels, highlights), each item's type being its section's name in the singular. */
    val home = seed.getAsJsonObject("home").entrySet().associate { (section, items) ->
        section to items.asJsonArray.map {
            val h = it.asJsonObject
            HomeItem(h["id"].asInt, h["rank"].asInt, section.removeSuffix("s"), h["key"].asString, h["message"].asString,
                h["categories"]?.let(::ids) ?: listOf(categories.getValue(h["category"].asInt)))
        }
    }

    val pros = seed.getAsJsonArray("pros").map { it.asJsonObject }
        .associateTo(LinkedHashMap()) { p -> p["id"].asInt to Pro(p["id"].asInt, p["name"].asString, p["categories"].asJsonArray.map { it.asInt }, p) }

    val users = seed.getAsJsonArray("users").map { it.asJsonObject }.associateTo(LinkedHashMap()) { u ->
        u["id"].asInt to User(u["id"].asInt, u["name"].asString, u["email"].asString, u["phone"].asString, u["cpf"].asString)
    }

    val orders = LinkedHashMap<Int, Order>()

    /** Auth token (the Authorization header) → user id. */
    val sessions = HashMap<String, Int>()

    /** One-time tokens from a validated login PIN or a sign-up, exchanged for a session → user id. */
    val loginTokens = HashMap<String, Int>()

    /** Phone digits → the PIN last sent for login or for sign-up; [sms] holds the texts. */
    val loginPins = HashMap<String, String>()
    val signupPins = HashMap<String, String>()
    val sms = HashMap<String, String>()
    var lastSms: String? = null

    /** Firebase installation id → refresh token. */
    val installations = HashMap<String, String>()

    init {
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        for (r in seed.getAsJsonArray("requests").map { it.asJsonObject }) {
            val order = Order(r["id"].asInt, uuid(), users.getValue(r["user"].asInt), categories.getValue(r["category"].asInt),
                r["status"].asString, now.minus(r["days_ago"].asLong, ChronoUnit.DAYS))
            r["leads"]?.asJsonArray?.forEach {
                val l = it.asJsonObject
                order.leads += Lead(nextId(), uuid(), pros.getValue(l["pro"].asInt), l["unread_messages"].asInt)
            }
            orders[order.id] = order
        }
    }

    fun nextId() = ++lastId
    fun uuid() = UUID.randomUUID().toString()
    fun token() = (1..32).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")
    fun pin() = "%04d".format(random.nextInt(10000))

    fun formOf(category: Category): JsonObject? = generateSequence(category) { it.parent }.firstNotNullOfOrNull { forms[it.id] }

    fun userByPhone(phone: String) = users.values.firstOrNull { it.phone == phone }
    fun userByEmail(email: String) = users.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    /** The user's orders, newest first. */
    fun ordersOf(user: User) = orders.values.filter { it.user == user }.sortedByDescending { it.createdAt }

    /** Keeps the SMS the phone would receive; the app finds the PIN with the pattern \s\d{4}\s. */
    fun sendPin(phone: String, pins: MutableMap<String, String>): String {
        val pin = pin()
        pins[phone] = pin
        sms[phone] = "Seu código GarsaVan é $pin "
        lastSms = sms[phone]
        return pin
    }

    /** Opens a session for the user and answers its auth token. */
    fun openSession(user: User): String = token().also { sessions[it] = user.id }

    fun removeUser(user: User) {
        users.remove(user.id)
        orders.values.removeIf { it.user == user }
        sessions.values.removeIf { it == user.id }
        loginTokens.values.removeIf { it == user.id }
    }

    /** A category node and its children; a node without a rank ranks by its place among its siblings. */
    private fun category(c: JsonObject, parent: Category?, place: Int): Category {
        val category = Category(c["id"].asInt, c["slug"].asString, c["name"].asString,
            c["description"]?.asString ?: "", c["rank"]?.asInt ?: place, parent, c["passive_experiment"]?.asBoolean ?: false)
        categories[category.id] = category
        c["children"]?.asJsonArray?.forEachIndexed { i, child -> category.children += category(child.asJsonObject, category, i + 1) }
        return category
    }

    private fun ids(array: JsonElement) = array.asJsonArray.map { categories.getValue(it.asInt) }

    companion object {
        const val SEED = "stubs/server/seed.json"

        /** The seed, read from the working directory (the project root); Gson's lenient reader skips its comment line. */
        fun fromSeed() = State(File(SEED).reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject })

        /** Phone digits as the app sends them (DDD and number), from any form: "+55 (11) 91234-5678" → "11912345678". */
        fun phoneDigits(phone: String): String {
            val digits = phone.filter { it.isDigit() }
            return if (digits.length == 13 && digits.startsWith("55")) digits.substring(2) else digits
        }
    }
}
