// API stand-in for tests and AppHost (not the real server): the app's API on the api-mobile.* hosts, HAL documents built from the state.
package br.com.garsavan.stubs.server

import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.imageio.ImageIO

/**
 * Field names are snake_case (the app's Gson uses LOWER_CASE_WITH_UNDERSCORES). Every document has _links; links
 * name their method when it is not GET; only the user's "requests" links carry a name.
 */
internal class Api(private val state: State) {

    private class Route(val method: String, pattern: String, val handle: (Call, List<String>) -> Reply) {
        val regex = Regex(pattern)
    }

    private val routes = listOf(
        Route("GET", "") { call, _ -> entryPoint(call) },
        Route("GET", "categories") { _, _ -> categories() },
        Route("GET", "categories/recommended") { _, _ -> recommended() },
        Route("GET", "categories/(\\d+)/tree") { _, (id) -> category(id)?.let { Reply.json(tree(it)) } ?: notFound() },
        Route("GET", "categories/(\\d+)/form") { _, (id) -> category(id)?.let(::form) ?: notFound() },
        Route("GET", "categories/(\\d+)/related") { _, (id) -> category(id)?.let(::related) ?: notFound() },
        Route("POST", "categories/(\\d+)/requests") { call, (id) -> category(id)?.let { placeOrder(call, it) } ?: notFound() },
        Route("GET", "cli/home") { _, _ -> home() },
        Route("GET", "chat/unread_conversations") { call, _ -> unreadConversations(call) },
        Route("GET", "users/phone_occurrences") { call, _ -> phoneOccurrences(call) },
        Route("POST", "sms_login") { call, _ -> smsLogin(call) },
        Route("POST", "sms_login/(\\d+)/validate") { call, (phone) -> validateLoginPin(call, phone) },
        Route("POST", "sms_login/(\\d+)/resend") { _, (phone) -> resendLoginPin(phone) },
        Route("POST", "sessions") { call, _ -> createSession(call) },
        Route("POST", "users/email_exists") { call, _ -> emailExists(call) },
        Route("POST", "cli/signup") { call, _ -> signUp(call) },
        Route("POST", "cli/\\+55(\\d+)/signup") { _, (phone) -> sendSignupPin(phone) },
        Route("POST", "cli/validate/(?:\\+55)?(\\d+)/signup") { call, (phone) -> validateSignupPin(call, phone) },
        Route("POST", "cli/resend/(?:\\+55)?(\\d+)/signup") { _, (phone) -> sendSignupPin(phone) },
        Route("GET", "users/(\\d+)") { call, (id) -> withUser(call, id) { Reply.json(user(it)) } },
        Route("GET", "users/(\\d+)/requests") { call, (id) -> withUser(call, id) { requests(it, call.query["page"]?.toIntOrNull() ?: 1) } },
        Route("POST", "users/(\\d+)/mobile_devices") { call, (id) -> withUser(call, id) { addDevice(call, it) } },
        Route("POST", "users/(\\d+)/anonymize") { call, (id) -> withUser(call, id) { anonymize(it) } },
    )

    /** The reply, or null when nothing here answers the call. */
    fun answer(call: Call): Reply? {
        if (call.method == "GET" && call.path.startsWith("/images/") && call.path.endsWith(".png")) {
            return picture(call.path.removePrefix("/images/").removeSuffix(".png"))
        }
        if (call.path != "/api" && !call.path.startsWith("/api/")) return null
        val path = call.path.removePrefix("/api").trim('/')
        for (route in routes) {
            val match = route.regex.matchEntire(path) ?: continue
            if (route.method == call.method) return route.handle(call, match.groupValues.drop(1))
        }
        return null
    }

    /** The session document, as POST sessions answers it. */
    fun session(user: User, authToken: String) = obj(
        "auth_token" to authToken,
        "user_id" to user.id.toString(),
        "_links" to obj("user" to link("users/${user.id}"), "mobile_devices" to link("users/${user.id}/mobile_devices", "POST")),
    )

    // Entry point and catalogue

    private fun entryPoint(call: Call): Reply {
        if (call.authorization != null && sessionUser(call) == null) return Reply.error(401, "Sessão expirada")
        return Reply.json(obj(
            "_links" to obj(
                "self" to obj("href" to "https://${call.host}/api/"),
                "categories" to link("categories"),
                "cli_home" to link("cli/home"),
                "categories_recommended" to link("categories/recommended"),
                "chat_conversations" to link("chat/conversations"),
                "unread_conversations" to link("chat/unread_conversations"),
                "link_to_sms_login" to link("sms_login", "POST"),
                "sessions" to link("sessions", "POST"),
                "user_email_exists" to link("users/email_exists", "POST"),
                "cli_signup" to link("cli/signup", "POST"),
                "user_phone_occurrences" to link("users/phone_occurrences"),
            ),
            "_embedded" to obj(
                "ab_tests" to obj("react_native_enabled" to state.entryPoint["react_native_enabled"]),
                "user_info" to obj("chat_enabled" to state.entryPoint["chat_enabled"]),
            ),
        ))
    }

    private fun categories() = Reply.json(obj(
        "_embedded" to obj(
            "categories" to state.roots.map(::root),
            "category_groups" to state.groups.sortedBy { it.rank }.map { g ->
                obj("category_root_id" to g.root.id, "name" to g.name, "rank" to g.rank,
                    "_embedded" to obj("categories" to g.categories.map(::root)), "_links" to obj())
            },
        ),
        "_links" to obj("self" to link("categories")),
    ))

    /** A category as the categories list and home show it, with its subcategories nested the same way. */
    private fun root(c: Category): JsonObject = obj(
        "id" to c.id, "name" to c.name, "description" to c.description,
        "icon" to imageUrl(c.slug + "-icon"), "alt_icon" to imageUrl(c.slug + "-alt-icon"), "image" to imageUrl(c.slug),
        "rank" to c.rank, "root_name" to c.root.name,
        "_embedded" to obj("categories" to c.children.map(::root)),
        "_links" to obj("cached_category_tree" to link("categories/${c.id}/tree")),
    )

    /** A category tree: the node, its children all the way down, and each node's form. */
    private fun tree(c: Category): JsonObject = obj(
        "id" to c.id, "slug" to c.slug, "name" to c.name,
        "_embedded" to obj("children" to c.children.map(::tree)),
        "_links" to obj("self" to link("categories/${c.id}/tree"), "form" to link("categories/${c.id}/form")),
    )

    private fun recommended() = Reply.json(obj(
        "related" to state.recommended.map(::relatedCategory),
        "_links" to obj("self" to link("categories/recommended")),
    ))

    /** Categories asked for together with [c]: its siblings. */
    private fun related(c: Category) = Reply.json(obj(
        "related" to (c.parent?.children ?: state.roots).filter { it != c }.map(::relatedCategory),
        "_links" to obj("self" to link("categories/${c.id}/related")),
    ))

    private fun relatedCategory(c: Category) = obj(
        "name" to c.name, "related_category_image" to imageUrl(c.slug), "root" to c.root.name,
        "_links" to obj("cached_category_tree" to link("categories/${c.id}/tree")),
    )

    // Order forms, CEP lookup and placing orders

    /** The order form of a category: its parent and itself, the form's fields and where to post the order. */
    private fun form(c: Category): Reply {
        val form = state.formOf(c) ?: return notFound()
        fun node(n: Category) = obj("id" to n.id, "slug" to n.slug, "name" to n.name, "_embedded" to obj(), "_links" to obj())
        return Reply.json(obj(
            "category" to node(c.parent ?: c),
            "category_child" to c.parent?.let { node(c) },
            "_embedded" to obj(
                "request_fields" to form.getAsJsonArray("request_fields").map { field(it.asJsonObject) },
                "user_fields" to form.getAsJsonArray("user_fields").map { field(it.asJsonObject) },
            ),
            "_links" to obj("self" to link("categories/${c.id}/form"), "requests" to link("categories/${c.id}/requests", "POST")),
        ))
    }

    /** A form field: the seed's values over the defaults of every field the app reads. */
    private fun field(seed: JsonObject): JsonObject = obj(
        "placeholder" to "", "required" to false, "reference" to "", "values" to obj(), "disabled" to false,
        "min_length" to 0, "max_length" to 0, "allow_multiple_value" to false, "has_datetime" to false,
        "_embedded" to obj("nested_fields" to emptyList<Any>()), "_links" to obj(),
    ).apply { seed.entrySet().forEach { (name, value) -> add(name, value) } }

    /** The address of GET www.provider.example/api/correios?q=CEP; 404 for a CEP it does not know. */
    fun cep(call: Call): Reply =
        state.ceps[(call.query["q"] ?: "").filter { it.isDigit() }]?.let { Reply.json(it) } ?: Reply.error(404, "CEP não encontrado")

    /**
     * Places an order for the session's user; without a session, for the user of the phone in user_fields (created
     * when new), whose session comes embedded. The same answers for the same category again answer "duplicate".
     */
    private fun placeOrder(call: Call, c: Category): Reply {
        if (call.string("category") != c.id.toString()) return Reply.error(422, "Categoria inválida")
        val requestFields = call.body["request_fields"]?.takeIf { it.isJsonObject } ?: JsonObject()
        var session: JsonObject? = null
        val user = sessionUser(call) ?: run {
            val phone = State.phoneDigits(call.body["user_fields"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("phone")?.asString ?: "")
            if (phone.length < 10) return Reply.error(422, "Informe o telefone")
            val user = state.userByPhone(phone) ?: User(state.nextId(), "", "", phone, "").also { state.users[it.id] = it }
            session = session(user, state.openSession(user))
            user
        }
        val existing = state.ordersOf(user).firstOrNull { it.category == c && it.answers["request_fields"] == requestFields }
        val order = existing ?: Order(state.nextId(), state.uuid(), user, c, "waiting", Instant.now().truncatedTo(ChronoUnit.SECONDS),
            c.passiveExperiment, call.body.deepCopy()).also { state.orders[it.id] = it }
        return Reply.json(obj(
            "id" to order.id, "uuid" to order.uuid, "status" to if (existing == null) ORDER_PLACED else "duplicate",
            "category_slug" to c.slug, "retry_time" to 0, "self_requested" to false, "passive_experiment" to order.passiveExperiment,
            "_links" to obj(
                "self" to link("requests/${order.id}"),
                // The app turns "requests" into "api/requests" in this one.
                "request" to obj("href" to "https://api-mobile.service.example/requests/${order.id}"),
                "related_categories" to link("categories/${c.id}/related"),
                "profiles" to link("requests/${order.id}/profiles"),
            ),
            "_embedded" to obj("session" to session),
        ), if (existing == null) 201 else 200)
    }

    private fun home() = Reply.json(obj(
        "_embedded" to state.home.mapValues { (_, items) ->
            items.map { h ->
                val c = h.categories.first()
                obj("id" to h.id, "rank" to h.rank, "type" to h.type, "key" to h.key, "message" to h.message,
                    "image" to imageUrl("home-" + h.key), "root_name" to c.root.name, "category_name" to c.name,
                    "_embedded" to obj("categories" to h.categories.map(::root)),
                    "_links" to obj("cached_category_tree" to link("categories/${c.id}/tree")))
            }
        },
        "_links" to obj("self" to link("cli/home")),
    ))

    private fun unreadConversations(call: Call): Reply {
        val user = sessionUser(call) ?: return Reply.error(401, "Sessão necessária")
        return Reply.json(obj(
            "unread_messages" to state.ordersOf(user).sumOf { o -> o.leads.sumOf { it.unreadMessages } },
            "user_id" to user.id.toString(),
            "_links" to obj("self" to link("chat/unread_conversations")),
        ))
    }

    // Login by phone and SMS PIN

    private fun phoneOccurrences(call: Call): Reply {
        val phone = State.phoneDigits(call.query["complete_number"] ?: "")
        val total = state.users.values.count { it.phone == phone }
        return Reply.json(obj("phone_occurrences" to obj("data" to obj("phones" to obj("total" to total))), "_links" to obj()))
    }

    private fun smsLogin(call: Call): Reply {
        val phone = State.phoneDigits(call.string("phone") ?: "")
        state.userByPhone(phone) ?: return Reply.error(404, "Telefone não cadastrado")
        state.sendPin(phone, state.loginPins)
        return Reply.json(obj("_links" to obj(
            "validate" to link("sms_login/$phone/validate", "POST"),
            "resend" to link("sms_login/$phone/resend", "POST"),
        )))
    }

    private fun validateLoginPin(call: Call, phone: String): Reply {
        val user = state.userByPhone(phone)
        val pin = state.loginPins[phone]
        if (user == null || pin == null || call.string("pin") != pin) return Reply.error(422, "Código inválido")
        state.loginPins.remove(phone)
        val token = state.token()
        state.loginTokens[token] = user.id
        return Reply.json(obj("token" to token, "_links" to obj()))
    }

    private fun resendLoginPin(phone: String): Reply {
        state.userByPhone(phone) ?: return Reply.error(404, "Telefone não cadastrado")
        state.sendPin(phone, state.loginPins)
        return Reply.empty()
    }

    /** Exchanges a login or sign-up token for a session; the device token, when sent, is kept for pushes. */
    private fun createSession(call: Call): Reply {
        val user = call.string("token")?.let { state.loginTokens.remove(it) }?.let { state.users[it] }
            ?: return Reply.error(422, "Token inválido")
        call.string("device_token")?.let { if (it !in user.deviceTokens) user.deviceTokens += it }
        return Reply.json(session(user, state.openSession(user)), 201)
    }

    // Sign-up

    private fun sendSignupPin(phone: String): Reply {
        if (state.userByPhone(phone) != null) return Reply.error(422, "Telefone já cadastrado")
        state.sendPin(phone, state.signupPins)
        return Reply.empty()
    }

    private fun validateSignupPin(call: Call, phone: String): Reply {
        val pin = state.signupPins[phone]
        return if (pin != null && call.string("pin") == pin) Reply.empty() else Reply.error(422, "Código inválido")
    }

    /** 2xx when the e-mail is taken, 404 when it is free. */
    private fun emailExists(call: Call) =
        if (state.userByEmail(call.query["email"] ?: "") != null) Reply.empty() else Reply.error(404, "E-mail livre")

    private fun signUp(call: Call): Reply {
        val phone = State.phoneDigits(call.string("phone_number") ?: "")
        val name = call.string("name")?.trim() ?: ""
        val email = call.string("email")?.trim() ?: ""
        val pin = state.signupPins[phone]
        val problem = when {
            state.userByPhone(phone) != null -> "Telefone já cadastrado"
            pin == null || call.string("pin") != pin -> "Código inválido"
            name.isEmpty() -> "Informe o nome"
            !email.contains('@') || state.userByEmail(email) != null -> "E-mail inválido ou já cadastrado"
            call.body["agreement_consent"]?.asBoolean != true -> "É preciso aceitar os termos de uso"
            else -> null
        }
        if (problem != null) return Reply.error(422, problem)
        val user = User(state.nextId(), name, email, phone, "")
        state.users[user.id] = user
        state.signupPins.remove(phone)
        val token = state.token()
        state.loginTokens[token] = user.id
        return Reply.json(obj("auth_token" to token), 201)
    }

    // The logged-in user

    private fun user(u: User): JsonObject {
        val (firstPage, more) = page(u, 1)
        val requests = listOfNotNull(
            link("users/${u.id}/requests?page=1", name = "first"),
            if (more) link("users/${u.id}/requests?page=2", name = "next") else null,
        )
        return obj(
            "id" to u.id, "name" to u.name, "email" to u.email, "avatar" to imageUrl("user-${u.id}"), "cpf" to u.cpf,
            "_embedded" to obj("phones" to listOf(obj("number" to u.phone)), "requests" to firstPage.map(::request)),
            "_links" to obj(
                "self" to link("users/${u.id}"),
                "requests" to requests,
                "categories" to link("categories"),
                "anonymize" to link("users/${u.id}/anonymize", "POST"),
            ),
        )
    }

    private fun requests(u: User, number: Int): Reply {
        val (orders, more) = page(u, number)
        return Reply.json(obj(
            "_embedded" to obj("requests" to orders.map(::request)),
            "_links" to obj(
                "self" to link("users/${u.id}/requests?page=$number"),
                "next" to if (more) link("users/${u.id}/requests?page=${number + 1}") else null,
            ),
        ))
    }

    /** A page of the user's orders, newest first, and whether more follow. */
    private fun page(u: User, number: Int): Pair<List<Order>, Boolean> {
        val all = state.ordersOf(u)
        val from = (number.coerceAtLeast(1) - 1) * PAGE_SIZE
        return all.drop(from).take(PAGE_SIZE) to (all.size > from + PAGE_SIZE)
    }

    private fun request(o: Order) = obj(
        "id" to o.id, "uuid" to o.uuid, "status" to o.status, "created_at" to o.createdAt.toString(),
        "icon" to imageUrl(o.category.root.slug + "-icon"), "root_category" to o.category.root.name, "category" to o.category.name,
        "unread_messages" to o.leads.sumOf { it.unreadMessages }, "leads_number" to o.leads.size,
        "passive_experiment" to o.passiveExperiment,
        "_embedded" to obj("leads" to o.leads.map { l ->
            obj("id" to l.id, "name" to l.pro.name, "picture" to imageUrl("pro-${l.pro.id}"), "unread_messages" to l.unreadMessages,
                "review_shortened_url" to "https://www.provider.example/avaliar/${l.uuid}",
                "_links" to obj("app_cli_details" to link("leads/${l.id}/pro")))
        }),
        "_links" to obj("self" to link("requests/${o.id}"), "profiles" to link("requests/${o.id}/profiles")),
    )

    private fun addDevice(call: Call, user: User): Reply {
        val token = call.string("token") ?: return Reply.error(422, "Token ausente")
        if (token !in user.deviceTokens) user.deviceTokens += token
        return Reply.empty()
    }

    private fun anonymize(user: User): Reply {
        state.removeUser(user)
        return Reply.json(obj(
            "title" to "Seus dados foram excluídos",
            "description" to "A conta de ${user.email} e os pedidos dela foram apagados.",
        ))
    }

    // Helpers

    private fun sessionUser(call: Call): User? = call.authorization?.let { state.sessions[it] }?.let { state.users[it] }

    /** Runs [block] for the user of path id [id] when the call's session is theirs; 401 otherwise. */
    private fun withUser(call: Call, id: String, block: (User) -> Reply): Reply {
        val user = sessionUser(call)
        return if (user != null && user.id.toString() == id) block(user) else Reply.error(401, "Sessão inválida")
    }

    private fun category(id: String) = state.categories[id.toInt()]

    private fun notFound() = Reply.error(404, "Não encontrado")

    /** A placeholder image: one solid square whose colour comes from the name. */
    private fun picture(name: String): Reply {
        val picture = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        val colour = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.85f)
        picture.createGraphics().apply { color = colour; fillRect(0, 0, 96, 96); dispose() }
        val png = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        return Reply(200, png, "image/png")
    }

    companion object {
        const val BASE = "https://api-mobile.service.example/api/"
        const val PAGE_SIZE = 10
        const val ORDER_PLACED = "waiting-automatic-distribution"

        fun link(path: String, method: String? = null, name: String? = null) =
            obj("href" to BASE + path, "method" to method, "name" to name)

        fun imageUrl(name: String) = "https://api-mobile.service.example/images/$name.png"
    }
}
