// API stand-in for tests and AppHost (not the real server): the app's API on the api-mobile.* hosts, HAL documents built from the state.
package br.com.garsavan.stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.imageio.ImageIO
import kotlin.math.roundToInt

/**
 * Field names are snake_case (the app's Gson uses LOWER_CASE_WITH_UNDERSCORES). Every document has _links; links
 * name their method when it is not GET; only the user's "requests" links carry a name.
 */
internal class Api(private val state: State) {

    /**
     * One entry of the routing table: the HTTP method it accepts, a pattern matched against the
     * whole path after /api, and a handler that receives the call and the pattern's capture
     * groups. Handlers destructure the first group as `(id)`, and routes without a group ignore
     * the list with `_`.
     */
    private class Route(val method: String, pattern: String, val handle: (Call, List<String>) -> Reply) {
        /**
         * Compiled once, when the routes list is built, rather than on every call.
         */
        val regex = Regex(pattern)
    }

    /**
     * Only the first route whose regex matches the whole path and whose method equals the call's
     * is run. Because matching is anchored, "categories" never catches "categories/recommended",
     * and the empty pattern matches only the bare /api path. In the sign-up routes "\\+55" is a
     * literal prefix that is not captured. For validate and resend the prefix is optional, so
     * "cli/validate/+5511900000000/signup" and "cli/validate/11900000000/signup" both hand
     * "11900000000" to the handler.
     */
    private val routes = listOf(
        Route("GET", "") { call, _ -> entryPoint(call) },
        Route("GET", "categories") { _, _ -> categories() },
        Route("GET", "categories/recommended") { _, _ -> recommended() },
        Route("GET", "categories/(\\d+)/tree") { _, (id) -> category(id)?.let { Reply.json(tree(it)) } ?: notFound() },
        Route("GET", "categories/(\\d+)/form") { _, (id) -> category(id)?.let(::form) ?: notFound() },
        Route("GET", "categories/(\\d+)/related") { _, (id) -> category(id)?.let(::related) ?: notFound() },
        Route("POST", "categories/(\\d+)/requests") { call, (id) -> category(id)?.let { placeOrder(call, it) } ?: notFound() },
        Route("GET", "cli/home") { _, _ -> home() },
        Route("GET", "chat/conversations") { call, _ -> conversations(call) },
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
        Route("GET", "requests/(\\d+)") { call, (id) -> withOrder(call, id) { Reply.json(requestDetails(it)) } },
        Route("GET", "requests/(\\d+)/profiles") { call, (id) -> withOrder(call, id) { profiles(call, it) } },
        Route("GET", "leads/(\\d+)/pro") { call, (id) -> withLead(call, id) { o, l -> Reply.json(proDetails(o, l)) } },
        Route("POST", "leads/(\\d+)/checkout") { call, (id) -> withLead(call, id) { o, l -> checkout(call, o, l) } },
        Route("POST", "leads/(\\d+)/messages") { call, (id) -> withLead(call, id) { o, l -> message(call, o, l) } },
        Route("GET", "pros/(\\d+)/certifications") { _, (id) -> state.pros[id.toInt()]?.let(::certifications) ?: notFound() },
    )

    /** The reply, or null when nothing here answers the call. */
    fun answer(call: Call): Reply? {
        // Picture paths are served before the /api check and accept any name between "/images/"
        // and ".png". For example, "/images/pro-7.png" draws the square for "pro-7", which is the
        // kind of URL imageUrl writes into every document.
        if (call.method == "GET" && call.path.startsWith("/images/") && call.path.endsWith(".png")) {
            return picture(call.path.removePrefix("/images/").removeSuffix(".png"))
        }
        // Paths outside /api get null, meaning this class has no answer for them.
        if (call.path != "/api" && !call.path.startsWith("/api/")) return null
        // trim('/') strips slashes at both ends only. So "/api" and "/api/" both become "" (the
        // entry point), and "/api/categories/" becomes "categories".
        val path = call.path.removePrefix("/api").trim('/')
        // A path that matches a route under another method does not stop the loop. GET
        // "categories/3/requests" matches the POST route's regex, finds no GET route, and ends in
        // null rather than an error reply.
        for (route in routes) {
            val match = route.regex.matchEntire(path) ?: continue
            // groupValues[0] is the whole match, so dropping it leaves only the capture groups, in
            // pattern order.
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
        // Sending no Authorization header gets the anonymous entry point. A header that
        // sessionUser cannot resolve gets 401, and that includes a session whose user has since
        // been removed.
        if (call.authorization != null && sessionUser(call) == null) return Reply.error(401, "Sessão expirada")
        // Every href except self comes from link(), so it points at BASE whatever host was called.
        // Only self echoes the caller's host. The two flags are copied from state.entryPoint as
        // they are stored.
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

    /**
     * Roots are listed with their subcategories nested. The groups are sorted by rank, and each
     * embeds its categories in the same shape root() gives the roots.
     */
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

    /**
     * The recommended categories keep the order in which state.recommended holds them.
     */
    private fun recommended() = Reply.json(obj(
        "related" to state.recommended.map(::relatedCategory),
        "_links" to obj("self" to link("categories/recommended")),
    ))

    /** Categories asked for together with [c]: its siblings. */
    private fun related(c: Category) = Reply.json(obj(
        "related" to (c.parent?.children ?: state.roots).filter { it != c }.map(::relatedCategory),
        "_links" to obj("self" to link("categories/${c.id}/related")),
    ))

    /**
     * This is the shape shared by the recommended list and a category's related list. It links to
     * the category's tree, from which the app reaches the form.
     */
    private fun relatedCategory(c: Category) = obj(
        "name" to c.name, "related_category_image" to imageUrl(c.slug), "root" to c.root.name,
        "_links" to obj("cached_category_tree" to link("categories/${c.id}/tree")),
    )

    // Order forms, CEP lookup and placing orders

    /** The order form of a category: its parent and itself, the form's fields and where to post the order. */
    private fun form(c: Category): Reply {
        // A category that exists but has no form in state still answers 404.
        val form = state.formOf(c) ?: return notFound()
        // A bare node with empty _embedded and _links, used for both category slots below.
        fun node(n: Category) = obj("id" to n.id, "slug" to n.slug, "name" to n.name, "_embedded" to obj(), "_links" to obj())
        // For a subcategory, "category" is its parent and "category_child" is the subcategory
        // itself; a form for child 12 under root 3 gives ids 3 and 12. For a root category,
        // "category" is the root and "category_child" is null.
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
        // The body's "category" must name the same id as the path, compared as text, or nothing is
        // created.
        if (call.string("category") != c.id.toString()) return Reply.error(422, "Categoria inválida")
        // request_fields that is missing or not an object counts as an empty object. That object
        // is what the duplicate check compares and what info() reads.
        val requestFields = call.body["request_fields"]?.takeIf { it.isJsonObject } ?: JsonObject()
        // The session stays null for callers who already have one, so the reply embeds a null
        // session for them. It is set only on the anonymous branch.
        var session: JsonObject? = null
        val user = sessionUser(call) ?: run {
            val phone = State.phoneDigits(call.body["user_fields"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("phone")?.asString ?: "")
            // The length is counted after State.phoneDigits has normalised the phone from
            // user_fields.
            if (phone.length < 10) return Reply.error(422, "Informe o telefone")
            // A phone that is not yet known creates a user holding only an id and that phone, with
            // the other strings empty. A phone that is known places the order for its existing
            // user and opens a new session for them.
            val user = state.userByPhone(phone) ?: User(state.nextId(), "", "", phone, "").also { state.users[it.id] = it }
            session = session(user, state.openSession(user))
            user
        }
        // A duplicate is an earlier order of the same user, in the same category, whose stored
        // request_fields equal this call's. Gson elements compare by content, so the same answers
        // sent again match even when their keys are written in another order.
        val existing = state.ordersOf(user).firstOrNull { it.category == c && it.answers["request_fields"] == requestFields }
        // A new order is stored with status "waiting", a creation time cut to whole seconds, and a
        // deep copy of the body, so its stored answers do not share objects with the call. The
        // info rows are computed once, here, from the form as it is now.
        val order = existing ?: Order(state.nextId(), state.uuid(), user, c, "waiting", Instant.now().truncatedTo(ChronoUnit.SECONDS),
            c.passiveExperiment, call.body.deepCopy()).also { state.orders[it.id] = it; it.info += info(c, requestFields.asJsonObject) }
        // A new order answers ORDER_PLACED with 201. A duplicate answers "duplicate" with 200 and
        // the earlier order's id and uuid, and nothing new is stored.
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

    /** One info row per answered request field of the category's form: its label, and enumerable keys as their options' texts. */
    private fun info(c: Category, answers: JsonObject) =
        state.formOf(c)?.getAsJsonArray("request_fields")?.map { it.asJsonObject }.orEmpty().mapNotNull { field ->
            val answer = answers[field["name"].asString]?.takeUnless { it.isJsonNull || it.isJsonPrimitive && it.asString.isBlank() }
                ?: return@mapNotNull null
            // Each request field with a non-blank answer yields one row. `text` maps an answer key
            // to the option text in the field's "values", falling back to the key itself. With
            // values {"a": "Apartamento"}, the answer "a" becomes "Apartamento" and "b" stays "b".
            val text = { key: JsonElement -> field["values"]?.asJsonObject?.get(key.asString) ?: key }
            // Multi-valued answers (arrays) become an array of texts, and single answers become
            // one text. Each row is a label-to-value pair that placeOrder appends to the order's
            // info.
            field["label"].asString to if (answer.isJsonArray) element(answer.asJsonArray.map(text)) else text(answer)
        }

    /**
     * Each key of state.home becomes a key of _embedded, holding that section's items.
     */
    private fun home() = Reply.json(obj(
        "_embedded" to state.home.mapValues { (_, items) ->
            items.map { h ->
                val c = h.categories.first()
                // The root name, category name and tree link come from the item's first category.
                // An item therefore needs at least one category, since first() throws on an empty
                // list.
                obj("id" to h.id, "rank" to h.rank, "type" to h.type, "key" to h.key, "message" to h.message,
                    "image" to imageUrl("home-" + h.key), "root_name" to c.root.name, "category_name" to c.name,
                    "_embedded" to obj("categories" to h.categories.map(::root)),
                    "_links" to obj("cached_category_tree" to link("categories/${c.id}/tree")))
            }
        },
        "_links" to obj("self" to link("cli/home")),
    ))

    /** The user's chats: one conversation with each pro who answered one of their orders, newest order first. */
    private fun conversations(call: Call): Reply {
        // Chats need a live session; without one the reply is 401.
        val user = sessionUser(call) ?: return Reply.error(401, "Sessão necessária")
        // The current user in participant form. The same object is used as every conversation's
        // second participant and as current_user.
        val me = obj("id" to user.id.toString(), "name" to user.name, "email" to user.email, "role" to "customer",
            "photo_url" to imageUrl("user-${user.id}"))
        // There is one conversation per lead across all of the user's orders. chat_url is built
        // from the lead's uuid, while created_at is the order's creation time in epoch
        // milliseconds, written as a string.
        return Reply.json(obj(
            "conversations" to state.ordersOf(user).flatMap { o ->
                o.leads.map { l ->
                    obj("chat_url" to "chat_${l.uuid}", "title" to l.pro.name, "sub_title" to o.category.name,
                        "photo_url" to imageUrl("pro-${l.pro.id}"), "unread_message_count" to l.unreadMessages,
                        "is_unread" to (l.unreadMessages > 0), "created_at" to o.createdAt.toEpochMilli().toString(),
                        "request_url" to BASE + "requests/${o.id}", "request_id" to o.id,
                        "custom_tags" to obj("slug" to o.category.slug),
                        "participants" to listOf(
                            obj("id" to l.pro.id.toString(), "name" to l.pro.name, "email" to "", "role" to "profile",
                                "photo_url" to imageUrl("pro-${l.pro.id}")),
                            me,
                        ))
                }
            },
            "current_user" to me,
            "_links" to obj("self" to link("chat/conversations")),
        ))
    }

    /**
     * The total counts every unread message of every lead on every order. Orders whose leads have
     * 2 and 0 unread, plus one with 3, give 5.
     */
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
        // The query's complete_number is normalised and then compared exactly with each stored
        // phone. The total is 0 for an unknown number and can exceed 1 when several users share a
        // phone.
        val phone = State.phoneDigits(call.query["complete_number"] ?: "")
        val total = state.users.values.count { it.phone == phone }
        return Reply.json(obj("phone_occurrences" to obj("data" to obj("phones" to obj("total" to total))), "_links" to obj()))
    }

    private fun smsLogin(call: Call): Reply {
        // The body's phone is normalised before the lookup, and only a registered phone gets a
        // PIN.
        val phone = State.phoneDigits(call.string("phone") ?: "")
        state.userByPhone(phone) ?: return Reply.error(404, "Telefone não cadastrado")
        // The PIN goes into loginPins, keyed by the normalised digits that the links below embed.
        // Those digits are what the validate and resend routes later capture.
        state.sendPin(phone, state.loginPins)
        return Reply.json(obj("_links" to obj(
            "validate" to link("sms_login/$phone/validate", "POST"),
            "resend" to link("sms_login/$phone/resend", "POST"),
        )))
    }

    /**
     * The phone here is the digits captured from the path.
     */
    private fun validateLoginPin(call: Call, phone: String): Reply {
        val user = state.userByPhone(phone)
        val pin = state.loginPins[phone]
        // A missing user, a missing PIN and a wrong PIN all give the same 422.
        if (user == null || pin == null || call.string("pin") != pin) return Reply.error(422, "Código inválido")
        // The PIN is spent on success, so validating again with it fails.
        state.loginPins.remove(phone)
        val token = state.token()
        // This token is not a session. createSession has to exchange it.
        state.loginTokens[token] = user.id
        return Reply.json(obj("token" to token, "_links" to obj()))
    }

    /**
     * Like smsLogin but without links: the phone must be registered, and a PIN is sent again into
     * loginPins.
     */
    private fun resendLoginPin(phone: String): Reply {
        state.userByPhone(phone) ?: return Reply.error(404, "Telefone não cadastrado")
        state.sendPin(phone, state.loginPins)
        return Reply.empty()
    }

    /** Exchanges a login or sign-up token for a session; the device token, when sent, is kept for pushes. */
    private fun createSession(call: Call): Reply {
        // Removing the token while reading it means each login or sign-up token opens exactly one
        // session. An unknown token, or one whose user is gone, gives 422.
        val user = call.string("token")?.let { state.loginTokens.remove(it) }?.let { state.users[it] }
            ?: return Reply.error(422, "Token inválido")
        // A device token is appended only when the user does not already hold it, so sending it
        // twice keeps one copy.
        call.string("device_token")?.let { if (it !in user.deviceTokens) user.deviceTokens += it }
        return Reply.json(session(user, state.openSession(user)), 201)
    }

    // Sign-up

    private fun sendSignupPin(phone: String): Reply {
        // Sign-up PINs are only sent to phones that no user has yet. Both the send and the resend
        // routes come here.
        if (state.userByPhone(phone) != null) return Reply.error(422, "Telefone já cadastrado")
        state.sendPin(phone, state.signupPins)
        return Reply.empty()
    }

    /**
     * This only checks the PIN and keeps it, so signUp can check it again and then remove it.
     */
    private fun validateSignupPin(call: Call, phone: String): Reply {
        val pin = state.signupPins[phone]
        return if (pin != null && call.string("pin") == pin) Reply.empty() else Reply.error(422, "Código inválido")
    }

    /** 2xx when the e-mail is taken, 404 when it is free. */
    private fun emailExists(call: Call) =
        if (state.userByEmail(call.query["email"] ?: "") != null) Reply.empty() else Reply.error(404, "E-mail livre")

    private fun signUp(call: Call): Reply {
        // The sign-up phone is normalised, while the PIN routes use the digits captured from the
        // path.
        val phone = State.phoneDigits(call.string("phone_number") ?: "")
        val name = call.string("name")?.trim() ?: ""
        val email = call.string("email")?.trim() ?: ""
        val pin = state.signupPins[phone]
        // The first failing check decides the message. For instance, a registered phone sent with
        // a wrong PIN reports "Telefone já cadastrado". The e-mail needs only an '@' and no
        // existing owner, and agreement_consent must be JSON true.
        val problem = when {
            state.userByPhone(phone) != null -> "Telefone já cadastrado"
            pin == null || call.string("pin") != pin -> "Código inválido"
            name.isEmpty() -> "Informe o nome"
            !email.contains('@') || state.userByEmail(email) != null -> "E-mail inválido ou já cadastrado"
            call.body["agreement_consent"]?.asBoolean != true -> "É preciso aceitar os termos de uso"
            else -> null
        }
        if (problem != null) return Reply.error(422, problem)
        // The new user starts with an empty last string and no orders.
        val user = User(state.nextId(), name, email, phone, "")
        state.users[user.id] = user
        // The PIN is spent only after every check has passed, so a failed attempt can be retried
        // with the same PIN.
        state.signupPins.remove(phone)
        val token = state.token()
        state.loginTokens[token] = user.id
        // auth_token is a login token stored in loginTokens, not in sessions. sessionUser will not
        // accept it until POST sessions exchanges it.
        return Reply.json(obj("auth_token" to token), 201)
    }

    // The logged-in user

    private fun user(u: User): JsonObject {
        // The user document embeds the first page of requests. Its "requests" links always hold
        // "first" and hold "next" only when a second page exists.
        val (firstPage, more) = page(u, 1)
        val requests = listOfNotNull(
            link("users/${u.id}/requests?page=1", name = "first"),
            if (more) link("users/${u.id}/requests?page=2", name = "next") else null,
        )
        // The user's one phone is embedded as a single-element phones list.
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

    /**
     * A missing or non-numeric page query arrives as 1. The self and next links are built from the
     * number as given.
     */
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
        // distribute runs on every order of the user, not just the page's, each time a page is
        // built. onEach returns the same list, so all holds every order.
        val all = state.ordersOf(u).onEach(state::distribute)
        // Pages below 1 are read as page 1. With 23 orders, page 2 starts at 10, returns 10 and
        // reports more (23 > 20), while page 3 starts at 20, returns 3 and reports none (23 > 30
        // is false).
        val from = (number.coerceAtLeast(1) - 1) * PAGE_SIZE
        return all.drop(from).take(PAGE_SIZE) to (all.size > from + PAGE_SIZE)
    }

    /**
     * Each summary sums unread messages over the order's leads and counts them as leads_number.
     * Every lead links to its pro-details route.
     */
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

    // A request's details, its pros and what the user does with them

    private fun requestDetails(o: Order) = obj(
        "id" to o.id, "uuid" to o.uuid, "created_at" to o.createdAt.toString(), "status" to o.status,
        "category_path" to listOf(o.category.root.name, o.category.name), "review_url" to reviewUrl(o),
        "_embedded" to obj("info" to info(o), "leads" to o.leads.map(::lead)),
        "_links" to obj("self" to link("requests/${o.id}"), "profiles" to link("requests/${o.id}/profiles")),
    )

    /** The review page of a request that pros answered and that is over. */
    private fun reviewUrl(o: Order) =
        if (o.leads.isNotEmpty() && o.status in listOf("finalized", "passively-finished")) "https://www.provider.example/pedidos/${o.uuid}/avaliar" else null

    /**
     * The label-to-value pairs stored when the order was placed, as label/value objects.
     */
    private fun info(o: Order) = o.info.map { (label, value) -> obj("label" to label, "value" to value) }

    /**
     * price, trigger, tag and status come straight from the lead's data and are null when absent.
     * "reviewed" is always false here.
     */
    private fun lead(l: Lead): JsonObject {
        val p = l.pro
        // Computed once, so the review total and rating_average come from the same list.
        val reviews = reviews(p)
        return obj(
            "id" to l.id, "unread_messages" to l.unreadMessages, "reviewed" to false,
            "review_shortened_url" to "https://www.provider.example/avaliar/${l.uuid}",
            "trigger" to l.data["trigger"], "price" to l.data["price"], "tag" to l.data["tag"], "partner_profile" to isPartner(l),
            "_embedded" to obj(
                "profile" to obj(
                    "id" to p.id, "verified_ninja_certificate" to obj("approved" to isVerified(p)), "status" to l.data["status"],
                    "_embedded" to obj("reviews" to obj("total" to reviews.size.toString(), "rating_average" to average(reviews))),
                    "_links" to obj("app_cli_details" to link("leads/${l.id}/pro")),
                ),
                "user" to obj(
                    "name" to p.name, "first_name" to p.name.substringBefore(' '), "email" to "", "avatar" to imageUrl("pro-${p.id}"),
                    "_embedded" to obj("phones" to phones(p)), "_links" to obj(),
                ),
            ),
            "_links" to obj("app_cli_details" to link("leads/${l.id}/pro")),
        )
    }

    /** The pros offered for an instant-contact request (passive experiment), asked for with the request's uuid. */
    private fun profiles(call: Call, o: Order): Reply {
        // Even the order's owner gets 404 unless request_uuid equals the order's uuid.
        if (call.query["request_uuid"] != o.uuid) return notFound()
        return Reply.json(obj(
            "request" to obj(
                "id" to o.id, "category_name" to o.category.name, "created_at" to o.createdAt.toString(), "status" to o.status,
                "category_path" to listOf(o.category.root.name, o.category.name), "review_url" to reviewUrl(o), "info" to info(o),
            ),
            "profiles" to o.leads.map(::profile),
            "_links" to obj("self" to link("requests/${o.id}/profiles?request_uuid=${o.uuid}")),
        ))
    }

    /** A pro as offered for a request: the profile shape of the instant-contact list and of the pro's details. */
    private fun profile(l: Lead): JsonObject {
        val p = l.pro
        val reviews = reviews(p)
        // The one-decimal average string is rounded to a whole number: "4.5" gives 5 and "4.4"
        // gives 4. That same number fills both average and weighted_average.
        val average = average(reviews).toFloat().roundToInt()
        return obj(
            "id" to p.id, "documentation_approved" to isVerified(p), "phones" to phones(p),
            "user" to obj("name" to p.name, "avatar" to obj("url" to imageUrl("pro-${p.id}"))),
            "rating" to obj("average" to average, "count" to reviews.size, "weighted_average" to average),
            "_links" to obj("app_cli_details" to link("leads/${l.id}/pro")),
            "status" to (l.data["status"] ?: "available"), "trigger" to l.data["trigger"],
            "price" to l.data["price"], "tag" to l.data["tag"], "partner_profile" to isPartner(l),
        )
    }

    /** A pro as the client sees them from one of their requests. */
    private fun proDetails(o: Order, l: Lead): JsonObject {
        val p = l.pro
        val reviews = reviews(p)
        // The pro's first category id must exist in state.categories, because getValue throws
        // otherwise, and first() needs the pro to have at least one category.
        val category = state.categories.getValue(p.categories.first())
        val hours = p.data["hours"]?.asJsonObject ?: JsonObject()
        // hours maps a day to its periods, so with {"week": ["morning", "night"]}, week/morning
        // and week/night are true and week/afternoon is false. A day missing from hours is false
        // for every period.
        fun works(day: String, period: String) = hours[day]?.asJsonArray?.any { it.asString == period } ?: false
        // The phone gets "+55" put in front, and created_at adds noon UTC to the stored since
        // date. "2019-03-01" becomes "2019-03-01T12:00:00Z". "user" is profile(l) with its id
        // replaced by the pro's user_id. Only partner leads get a checkout link.
        return obj(
            "id" to p.id, "picture" to imageUrl("pro-${p.id}"), "name" to p.name, "title" to p.data["title"],
            "description" to p.data["description"], "phone" to "+55" + p.data["phone"].asString,
            "reviews" to obj(
                "_embedded" to obj("rating" to average(reviews).toFloat(), "reviews" to reviews, "total" to reviews.size),
                "_links" to obj(
                    "self" to obj("href" to "https://www.provider.example/profissionais/${p.id}/avaliar"),
                    "recomendation_link" to obj("href" to "https://www.provider.example/profissionais/${p.id}/indicacoes"),
                ),
            ),
            "verified_ninja_certificate" to obj("approved" to isVerified(p)),
            "total_leads" to p.data["total_leads"], "simple_rating_average" to average(reviews), "reviews_count" to reviews.size,
            "created_at" to p.data["since"].asString + "T12:00:00Z",
            "main_category" to obj("root" to obj("id" to category.root.id, "name" to category.root.name,
                "sem_occupation" to category.name, "sem_occupation_singular" to p.data["title"])),
            // One entry per star, 1 to 5, each counting its own star.
            "ratings" to listOf("one", "two", "three", "four", "five").mapIndexed { i, star ->
                obj(star to reviews.count { it["rating"].asInt == i + 1 })
            },
            "profile_detail" to obj(
                "courses" to (p.data["courses"] ?: emptyList<String>()),
                "week_morning" to works("week", "morning"), "week_afternoon" to works("week", "afternoon"), "week_night" to works("week", "night"),
                "sarturday_morning" to works("saturday", "morning"), "sarturday_afternoon" to works("saturday", "afternoon"),
                "sarturday_night" to works("saturday", "night"), "sunday_or_holiday_morning" to works("sunday", "morning"),
                "sunday_or_holiday_afternoon" to works("sunday", "afternoon"), "sunday_or_holiday_night" to works("sunday", "night"),
            ),
            "user" to profile(l).apply { addProperty("id", p.data["user_id"].asInt) },
            "_links" to obj(
                "self" to link("leads/${l.id}/pro"),
                "certifications" to link("pros/${p.id}/certifications"),
                "checkout_cli" to if (isPartner(l)) link("leads/${l.id}/checkout", "POST") else null,
                "send_message" to link("leads/${l.id}/messages", "POST"),
            ),
        )
    }

    /** The pro's badges; a pro without any has none to show (404). */
    private fun certifications(p: Pro): Reply {
        // Missing certifications and an empty array both end in the 404 below.
        val certifications = p.data["certifications"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        if (certifications.isEmpty()) return Reply.error(404, "Sem selos")
        return Reply.json(obj(
            "certifications" to certifications.map { c ->
                obj(
                    "achieved" to c["achieved"], "title" to c["title"], "subtitle" to c["subtitle"],
                    "description" to c["description"], "description_cli" to c["description"],
                    "icon" to obj("primary" to imageUrl("badge-" + c["slug"].asString), "secondary" to imageUrl("badge-" + c["slug"].asString + "-alt")),
                    "button" to obj("href" to "https://www.provider.example/selos/" + c["slug"].asString, "style" to "link", "text" to "Saiba mais"),
                )
            },
            "_links" to obj("self" to link("pros/${p.id}/certifications")),
        ))
    }

    /** Opens an invoice for a partner pro's price on this request and answers its checkout page. */
    private fun checkout(call: Call, o: Order, l: Lead): Reply {
        // Only partner leads can be charged, checked before the body's ids.
        if (!isPartner(l)) return Reply.error(422, "Este profissional não recebe pagamentos pelo app")
        // Both the profile and the request id in the body must match the lead's pro and order,
        // compared as text.
        if (call.string("profile_id") != l.pro.id.toString() || call.string("request_id") != o.id.toString()) {
            return Reply.error(422, "Pedido ou profissional inválido")
        }
        // Each valid call adds a new invoice, even for the same lead. The value is the lead's
        // price, or "" when it has none.
        val invoice = Invoice(state.nextId(), state.token().take(12), l, o, l.data["price"]?.asString ?: "")
        state.invoices += invoice
        return Reply.json(obj(
            "invoice_id" to invoice.id, "invoice_value" to invoice.value, "invoice_partner_id" to invoice.partnerId,
            "checkout_url" to invoice.checkoutUrl,
        ), 201)
    }

    /** Keeps the client's first message to the pro. */
    private fun message(call: Call, o: Order, l: Lead): Reply {
        val text = call.string("initial_message")?.trim() ?: ""
        // The first failing check decides the message: an empty text, then the user, then the
        // order or pro id.
        val problem = when {
            text.isEmpty() -> "Escreva uma mensagem"
            call.string("user_id") != o.user.id.toString() -> "Usuário inválido"
            call.string("request_id") != o.id.toString() || call.string("profile_id") != l.pro.id.toString() -> "Pedido ou profissional inválido"
            else -> null
        }
        if (problem != null) return Reply.error(422, problem)
        // Every accepted call adds one Message to state.messages.
        state.messages += Message(o.user, l, o, text)
        return Reply.empty()
    }

    /** The pro's reviews, newest first, with their dates as the app reads them (dd-MM-yyyy). */
    private fun reviews(p: Pro): List<JsonObject> =
        (p.data["reviews"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()).sortedBy { it["days_ago"].asLong }.map { r ->
            obj("name" to r["name"], "rating" to r["rating"], "content" to r["content"],
                "date" to LocalDate.now().minusDays(r["days_ago"].asLong).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                "avatar" to imageUrl("reviewer-" + r["name"].asString.substringBefore(' ').lowercase()))
        }

    /** The average of the reviews' ratings with one decimal ("4.5"), "0.0" without reviews. */
    private fun average(reviews: List<JsonObject>) =
        String.format(Locale.US, "%.1f", if (reviews.isEmpty()) 0.0 else reviews.map { it["rating"].asInt }.average())

    /**
     * The same stored phone is sent as both number and whatsapp, as a JSON element.
     */
    private fun phones(p: Pro) = listOf(obj("number" to p.data["phone"], "whatsapp" to p.data["phone"]))

    /**
     * A pro without a "verified" flag counts as not verified.
     */
    private fun isVerified(p: Pro) = p.data["verified"]?.asBoolean ?: false

    /**
     * A lead without a "partner" flag is not a partner, which hides the checkout link and makes
     * checkout refuse with 422.
     */
    private fun isPartner(l: Lead) = l.data["partner"]?.asBoolean ?: false

    private fun addDevice(call: Call, user: User): Reply {
        // The device token is required here, unlike in createSession, where it is optional.
        val token = call.string("token") ?: return Reply.error(422, "Token ausente")
        if (token !in user.deviceTokens) user.deviceTokens += token
        return Reply.empty()
    }

    private fun anonymize(user: User): Reply {
        // The reply below still reads the e-mail from the User object held here after removal.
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
        // The path id is compared with the session user's id as text. No session and someone
        // else's id both give the same 401.
        val user = sessionUser(call)
        return if (user != null && user.id.toString() == id) block(user) else Reply.error(401, "Sessão inválida")
    }

    /** Runs [block] for the order of path id [id] when it is the session user's; 401 without a session, 404 otherwise. */
    private fun withOrder(call: Call, id: String, block: (Order) -> Reply): Reply {
        val user = sessionUser(call) ?: return Reply.error(401, "Sessão inválida")
        // Another user's order answers 404, exactly like a missing one.
        val order = state.orders[id.toInt()]?.takeIf { it.user == user } ?: return notFound()
        // The order is distributed before the handler sees it, so its details include the result
        // of that call.
        state.distribute(order)
        return block(order)
    }

    /** Runs [block] for the lead of path id [id] and its order when the order is the session user's. */
    private fun withLead(call: Call, id: String, block: (Order, Lead) -> Reply): Reply {
        val user = sessionUser(call) ?: return Reply.error(401, "Sessão inválida")
        // state.lead returns the lead's order together with the lead. Unlike withOrder, nothing is
        // distributed here.
        val (order, lead) = state.lead(id.toInt())?.takeIf { it.first.user == user } ?: return notFound()
        return block(order, lead)
    }

    /**
     * Null for an id that is not in state.categories, which the category routes turn into 404.
     */
    private fun category(id: String) = state.categories[id.toInt()]

    private fun notFound() = Reply.error(404, "Não encontrado")

    /** A placeholder image: one solid square whose colour comes from the name. */
    private fun picture(name: String): Reply {
        val picture = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        // The hue comes from the low 16 bits of the name's hash scaled to 0..1; a hash whose low
        // bits are 0x8000 gives a hue of about 0.5. The same name therefore always gets the same
        // colour, at fixed saturation and brightness.
        val colour = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.85f)
        picture.createGraphics().apply { color = colour; fillRect(0, 0, 96, 96); dispose() }
        // The 96×96 square is encoded as PNG into memory and sent whole.
        val png = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        return Reply(200, png, "image/png")
    }

    companion object {
        /**
         * Every link() href is built on BASE. Images use the same host outside /api, where
         * answer's image branch serves them.
         */
        const val BASE = "https://api-mobile.service.example/api/"
        /**
         * The number of orders per page, shared by the user document and the requests pages.
         */
        const val PAGE_SIZE = 10
        /**
         * Sent only in placeOrder's reply for a new order. The stored order itself starts as
         * "waiting".
         */
        const val ORDER_PLACED = "waiting-automatic-distribution"

        /**
         * method and name are null unless given, so GET links carry no method and only the user's
         * request links carry a name.
         */
        fun link(path: String, method: String? = null, name: String? = null) =
            obj("href" to BASE + path, "method" to method, "name" to name)

        /**
         * The name becomes the file name that picture() later receives without "/images/" and
         * ".png".
         */
        fun imageUrl(name: String) = "https://api-mobile.service.example/images/$name.png"
    }
}
