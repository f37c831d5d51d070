package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID

/**
 * Stand-in for the app's own backend (api.vendor.example: AuthApi, EvryApi, WidgetService; and the
 * other own hosts that NetworkModule names: WizeAuthService, MagicChatApi; the chat backend's ChatApi) and for the third-party
 * search-suggestion APIs
 * (suggestqueries.google.com, api.bing.com, duckduckgo.com), run on this machine. The app reaches it
 * when -Dbravebex.server=<url> is set (network.BaseRetrofitClient). It keeps in memory what the app
 * posts (users and their sessions, widgets, sources, resources) and answers from that or from the
 * request, in the JSON shapes the app's models read. What only an outside site holds (pages, feeds, ...)
 * it serves from the folder `files`, given at its start, at the file's path in that folder.
 * Start: stubs/run-server.sh [port] [folder].
 */
class StubServer(port: Int = 0, private val files: File? = null) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = mutableListOf<Route>()
    private val gson = Gson()

    private val users = LinkedHashMap<String, JsonObject>()
    private val tokens = HashMap<String, String>()
    private val widgets = HashMap<String, MutableList<JsonObject>>()
    private val sources = LinkedHashMap<String, JsonObject>()
    private val resources = mutableListOf<JsonObject>()
    private val offers = mutableListOf<JsonObject>()
    private val chatMessages = HashMap<String, MutableList<JsonObject>>()
    private val chatTopics = LinkedHashMap<String, JsonObject>()
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    class Call(val path: Map<String, String>, val query: Map<String, String>, val body: JsonElement?, val user: JsonObject?) {
        fun userOrFail(): JsonObject = user ?: throw Failure(401, "no session")
    }

    class Failure(val status: Int, message: String) : Exception(message)

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: (Call) -> Any)

    private fun route(method: String, path: String, handler: (Call) -> Any) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = Regex(path.split('/').joinToString("/") { if (it.startsWith("{")) "([^/]+)" else Regex.escape(it) } + "/?")
        routes += Route(method, pattern, names, handler)
    }

    init {
        // Sign-in and startup
        route("POST", "/v2/register/bravebex") { session(newUser()) }
        route("POST", "/v2/auth/bravebex") { call ->
            val token = call.body?.asJsonObject?.get("credentials")?.asString
            session(tokens[token]?.let(users::get) ?: throw Failure(401, "unknown credentials"))
        }
        route("GET", "/v4/auth/providers") { call ->
            JsonArray().apply { call.userOrFail().getAsJsonArray("providers").forEach { add(obj("name" to it)) } }
        }
        route("GET", "/v2/users/me") { call -> myProfile(call.userOrFail()) }
        route("GET", "/v4/users/{userId}/private") { call ->
            val me = call.userOrFail()
            if (me["_id"].asString != call.path["userId"]) throw Failure(403, "not your profile")
            userProfile(me).apply { add("private", obj("email" to me["email"], "phone" to "", "supportThread" to "")) }
        }
        route("GET", "/v4/users/{userId}/friends") { call ->
            val user = users[call.path["userId"]] ?: throw Failure(404, "no such user")
            page(user.getAsJsonArray("friends").mapNotNull { users[it.asString] }.map(::userProfile), call)
        }
        route("GET", "/sleep-money/profile") { call ->
            val user = call.userOrFail()
            obj("userId" to user["_id"].asString, "updatedTs" to System.currentTimeMillis(), "countryCode" to "US",
                "totalEarnings" to 0, "adEnabled" to (user["adEnabled"]?.asBoolean ?: false), "fraudStatus" to 0, "levelRewards" to JsonObject())
        }
        route("POST", "/sleep-money/profile/ad-enabled") { call ->
            call.userOrFail().add("adEnabled", call.body!!.asJsonObject["enabled"])
            obj("success" to true)
        }
        route("GET", "/sleep-money/offers") { call -> JsonArray().apply { offers.forEach(::add); call.user?.let { add(inviterOffer(it)) } } }
        route("POST", "/sleep-money/offers/{offerId}/switch") { call ->
            val offer = offers.firstOrNull { it["offerId"].asString == call.path["offerId"] } ?: throw Failure(404, "no such offer")
            offer.addProperty("selected", !offer["selected"].asBoolean)
            obj("newState" to offer["selected"].asBoolean)
        }
        route("POST", "/sleep-money/offers/switch") { call ->
            val body = call.body!!.asJsonObject
            val ids = body.getAsJsonArray("offerIds").map { it.asString }
            offers.filter { it["offerId"].asString in ids }.forEach { it.add("selected", body["value"]) }
            obj("success" to true)
        }

        // Home feed: widgets
        route("GET", "/v4/widgets") { call -> JsonArray().apply { widgetsOf(call.userOrFail()).forEach { add(widgetJson(it)) } } }
        route("POST", "/v4/widgets") { call -> obj("success" to true, "id" to addWidget(call.userOrFail(), call.body!!.asJsonObject)) }
        route("POST", "/v4/widgets/batch") { call ->
            val user = call.userOrFail()
            obj("success" to true, "ids" to JsonArray().apply { call.body!!.asJsonArray.forEach { add(addWidget(user, it.asJsonObject)) } })
        }
        route("PATCH", "/v4/widgets/{id}") { call ->
            val list = widgetsOf(call.userOrFail())
            val widget = list.firstOrNull { it["id"].asString == call.path["id"] } ?: throw Failure(404, "no such widget")
            val patch = call.body!!.asJsonObject
            patch["title"]?.let { widget.add("title", it) }
            patch["isHidden"]?.let { widget.add("isHidden", it) }
            patch["orderIndex"]?.let {
                list.remove(widget)
                list.add(it.asInt.coerceIn(0, list.size), widget)
            }
            obj("success" to true)
        }
        route("DELETE", "/v4/widgets/{id}") { call ->
            if (!widgetsOf(call.userOrFail()).removeIf { it["id"].asString == call.path["id"] }) throw Failure(404, "no such widget")
            obj("success" to true)
        }
        route("POST", "/v4/widgets/order") { call ->
            val list = widgetsOf(call.userOrFail())
            val order = call.body!!.asJsonArray.map { it.asString }
            list.sortBy { order.indexOf(it["id"].asString).let { index -> if (index < 0) order.size else index } }
            obj("success" to true)
        }

        // Startup: a signed-in device registers its push token, on the backend and on the summary
        // service alike; nothing here sends pushes, so the token is only checked.
        listOf("PUT" to "/push-settings/register-device", "POST" to "/v4/firebase-push/register-device").forEach { (method, path) ->
            route(method, path) { call ->
                call.userOrFail()
                call.body!!.asJsonObject["token"].asString
                obj("success" to true, "message" to null)
            }
        }

        // Home feed: the For You page (before the sources, whose info path it shares) lists the
        // resources the server holds, newest first; each user's FinWize profile keeps the locale posted.
        route("GET", "/v4/sources/forYou/info") {
            obj("type" to "bravebex", "data" to obj(
                "id" to "forYou", "type" to "bravebex", "title" to "For you", "iconUrl" to "", "tallIconUrl" to null,
                "domainId" to "", "isNotSafe" to false, "endpointUrl" to "/v4/summary-resources", "query" to "",
            ))
        }
        route("GET", "/v4/summary-resources") { call -> page(resources.sortedByDescending { it["createdTs"].asLong }.map(::resourceJson), call) }
        route("GET", "/v4/finwize-user") { call -> obj("user" to call.userOrFail()["finWize"]) }
        route("POST", "/v4/finwize-user/create-or-update") { call ->
            val user = call.userOrFail()
            val body = call.body!!.asJsonObject
            obj("id" to user["_id"], "investLevel" to null, "userTickers" to null, "language" to body["language"], "country" to body["country"])
                .also { user.add("finWize", it) }
        }

        // Home feed: sources and resources
        route("POST", "/v4/sources") { call ->
            val body = call.body!!.asJsonObject
            val id = newId()
            val url = body.getAsJsonObject("data")?.get("url")?.asString.orEmpty()
            sources[id] = obj(
                "id" to id, "type" to body["type"].asString, "title" to body["title"].asString,
                "iconUrl" to body["iconUrl"].asString, "tallIconUrl" to null, "domainId" to hostOf(url),
                "isNotSafe" to false, "url" to url,
            )
            obj("success" to true, "id" to id)
        }
        route("GET", "/v4/sources/{sourceId}/info") { call ->
            val source = sources[call.path["sourceId"]] ?: throw Failure(404, "no such source")
            obj("type" to source["type"], "data" to source)
        }
        // Onboarding's top sources: the sources the server holds, a page of them with their count.
        route("GET", "/v4/all-sources") { call ->
            obj("data" to page(sources.values.map { obj("type" to it["type"], "data" to it) }, call), "total" to sources.size)
        }
        route("POST", "/v4/resources") { call ->
            val body = call.body!!.asJsonObject
            val url = body["url"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val id = newId()
            resources += obj(
                "id" to id, "title" to body["title"].asString, "url" to url, "previewUrl" to body["previewUrl"].asString,
                "isNotSafe" to false,
                "stats" to obj("reactionCount" to 0, "viewCount" to 0, "commentCount" to 0, "reactions" to JsonObject()),
                "socialData" to obj(
                    "lastComments" to JsonArray(), "myReaction" to "", "viewedBy" to JsonArray(),
                    "myTags" to JsonArray(), "followedActivities" to JsonArray(),
                ),
                "contentMeta" to body.getAsJsonObject("typeData")?.get("contentMeta"),
                "domain" to obj("id" to hostOf(url), "domain" to hostOf(url), "title" to hostOf(url), "iconUrl" to "", "isNotSafe" to false, "sources" to JsonArray()),
                "previewDimensions" to null,
                "author" to body["author"]?.takeUnless { it.isJsonNull }?.let { obj("name" to it, "avatarUrl" to "") },
                "createdTs" to System.currentTimeMillis(),
                "aliasUrls" to (body["aliasUrls"] ?: JsonArray()),
            )
            obj("success" to true, "id" to id)
        }
        route("GET", "/v4/resources/{id}/info") { call ->
            resourceJson(resources.firstOrNull { it["id"].asString == call.path["id"] } ?: throw Failure(404, "no such resource"))
        }
        route("GET", "/v4/resources/lookup") { call ->
            val url = call.query["url"]
            resourceJson(
                resources.firstOrNull { it["url"].asString == url || it.getAsJsonArray("aliasUrls").any { alias -> alias.asString == url } }
                    ?: throw Failure(404, "no such resource"),
            )
        }
        route("GET", "/v4/resources/by-source/{id}") { call ->
            // A site's source lists the resources of its domain; a special source ("forYou") all of them.
            val domain = sources[call.path["id"]]?.get("domainId")?.asString
            page(resources.filter { domain == null || it.getAsJsonObject("domain")["domain"].asString == domain }
                .sortedByDescending { it["createdTs"].asLong }.map(::resourceJson), call)
        }

        // AI chat (auth-api and dashboard-api hosts): an app session buys a chat session; each
        // user's threads keep the messages posted to them, a message posted again replacing its copy.
        route("POST", "/auth/exchange-token") { call ->
            val user = tokens[call.body!!.asJsonObject["fdToken"].asString] ?: throw Failure(401, "unknown token")
            obj("session_token" to UUID.randomUUID().toString().also { tokens[it] = user })
        }
        route("POST", "/magic-chat/thread/{threadId}/messages") { call ->
            val thread = threadOf(call)
            call.body!!.asJsonObject.getAsJsonArray("messages").map { it.asJsonObject }.forEach { message ->
                thread.removeIf { it["id"] == message["id"] }
                thread += message
            }
            obj("success" to true)
        }
        route("GET", "/magic-chat/thread/{threadId}/messages") { call -> page(threadOf(call), call) }

        // Chat (ChatApi): each app user is a chat user "usr<id>"; a resource's topic is opened the
        // first time it is asked for and kept, titled after the resource.
        route("POST", "/v1/users/by-bravebex-id") { call -> chatUser(users[call.body!!.asJsonObject["uid"].asString] ?: throw Failure(404, "no such user")) }
        route("POST", "/v1/users/by-tinode-uid") { call -> chatUsers(listOf(call.body!!.asJsonObject["uid"].asString)).firstOrNull() ?: throw Failure(404, "no such user") }
        route("GET", "/v1/users/info") { call -> JsonArray().apply { chatUsers(listOfNotNull(call.query["uid"])).forEach(::add) } }
        route("POST", "/v1/users/info") { call -> JsonArray().apply { chatUsers(call.body!!.asJsonArray.map { it.asString }).forEach(::add) } }
        route("POST", "/v1/topics/for-resource") { call ->
            val resource = call.body!!.asJsonObject
            val resourceId = resource["resourceId"].asString
            val topic = chatTopics.values.firstOrNull { it["resourceId"].asString == resourceId }
                ?: obj("topic" to "grp" + newId(), "title" to resource["title"], "resourceId" to resourceId).also { chatTopics[it["topic"].asString] = it }
            obj("topic" to topic["topic"], "resourceId" to resourceId)
        }
        route("GET", "/v1/topics/info") { call -> JsonArray().apply { listOfNotNull(chatTopics[call.query["topic"]]).forEach(::add) } }
        route("POST", "/v1/topics/info") { call -> JsonArray().apply { call.body!!.asJsonArray.mapNotNull { chatTopics[it.asString] }.forEach(::add) } }

        // Search suggestions (Google/Chrome, Bing, DuckDuckGo formats)
        route("GET", "/complete/search") { call -> openSearch(call) }
        route("GET", "/osjson.aspx") { call -> openSearch(call) }
        route("GET", "/ac") { call -> JsonArray().apply { suggestions(call).forEach { add(obj("phrase" to it)) } } }

        // Invite friends and referral: each user's promo code comes in the promo-inviter offer; a
        // promocode activity names the friend who invited the user, once, and never the user itself
        route("POST", "/sleep-money/activities") { call ->
            val user = call.userOrFail()
            val body = call.body!!.asJsonObject
            if (body["type"]?.asString != "promocode") throw Failure(400, "unknown activity type")
            val code = body.getAsJsonObject("data")?.get("promocode")?.asString?.trim().orEmpty()
            if (code.isEmpty()) throw Failure(400, "empty promocode")
            val inviter = users.values.firstOrNull { promocodeOf(it).equals(code, ignoreCase = true) } ?: throw Failure(404, "unknown promocode")
            if (inviter === user) throw Failure(400, "own promocode")
            if (user.has("invitedBy")) throw Failure(409, "a promocode is applied already")
            user.add("invitedBy", inviter["_id"])
            (inviter["invitees"]?.asJsonArray ?: JsonArray().also { inviter.add("invitees", it) }).add(user["_id"])
            obj("success" to true)
        }
        http.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): StubServer = apply { http.start() }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            synchronized(this) { dispatch(exchange) }
        } catch (failure: Failure) {
            failure.status to obj("success" to false, "message" to failure.message)
        } catch (error: Exception) {
            400 to obj("success" to false, "message" to error.toString())
        }
        val bytes = (body as? File)?.readBytes() ?: gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", (body as? File)?.let { contentTypes[it.extension.lowercase()] } ?: "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(exchange: HttpExchange): Pair<Int, Any> {
        val path = exchange.requestURI.rawPath
        val candidates = routes.mapNotNull { route -> route.pattern.matchEntire(path)?.let { route to it } }
        if (candidates.isEmpty()) {
            val file = files?.let { File(it, decode(path)).canonicalFile }?.takeIf { it.isFile && it.path.startsWith(files.canonicalPath) }
            return if (file != null && exchange.requestMethod == "GET") 200 to file else throw Failure(404, "no endpoint $path")
        }
        val (route, match) = candidates.firstOrNull { it.first.method == exchange.requestMethod } ?: throw Failure(405, "method not allowed")
        val text = exchange.requestBody.use { String(it.readBytes()) }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val call = Call(
            route.names.zip(match.groupValues.drop(1).map(::decode)).toMap(),
            parseQuery(exchange.requestURI.rawQuery),
            text.takeIf { it.isNotBlank() }?.let(JsonParser::parseString),
            tokens[token]?.let(users::get),
        )
        return 200 to route.handler(call)
    }

    private fun newUser(): JsonObject {
        val id = newId()
        val user = obj(
            "_id" to id, "username" to "", "email" to null, "created" to Instant.now().toString(),
            "achievements" to JsonObject(), "following" to JsonArray(), "followers" to JsonArray(),
            "friends" to JsonArray(), "providers" to JsonArray(),
        )
        users[id] = user
        return user
    }

    private fun session(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = user["_id"].asString
        val profile = user.deepCopy().apply { remove("friends"); remove("providers") }
        return obj("session_token" to token, "profile" to profile)
    }

    private fun myProfile(user: JsonObject) = user.deepCopy().apply {
        remove("providers")
        addProperty("title", "")
        addProperty("connectionCount", getAsJsonArray("friends").size())
        addProperty("referralsCount", user["invitees"]?.asJsonArray?.size() ?: 0)
        add("reactions", JsonObject())
        add("topFriends", JsonArray())
    }

    private fun userProfile(user: JsonObject) = obj(
        "id" to user["_id"], "displayName" to user["username"], "achievements" to JsonArray(), "bio" to null,
        "updatedAt" to System.currentTimeMillis(), "socialNetworks" to JsonArray(), "created" to user["created"],
    )

    private fun chatUser(user: JsonObject) = obj(
        "tinodeUid" to "usr" + user["_id"].asString, "bravebexId" to user["_id"],
        "profile" to obj("displayName" to user["username"], "avatar" to user["avatarUrl"]),
    )

    private fun chatUsers(uids: List<String>) = uids.mapNotNull { users[it.removePrefix("usr")] }.map(::chatUser)

    private fun threadOf(call: Call) = chatMessages.getOrPut(call.userOrFail()["_id"].asString + "/" + call.path["threadId"]) { mutableListOf() }

    private fun widgetsOf(user: JsonObject) = widgets.getOrPut(user["_id"].asString) { mutableListOf() }

    private fun addWidget(user: JsonObject, body: JsonObject): String {
        val data = body.getAsJsonObject("data") ?: JsonObject()
        val sourceId = data["sourceId"]?.takeUnless { it.isJsonNull }?.asString
        if (sourceId != null && !sources.containsKey(sourceId)) throw Failure(404, "no such source $sourceId")
        val id = newId()
        widgetsOf(user) += obj(
            "id" to id, "type" to body["type"].asString, "title" to body["title"].asString,
            "isHidden" to false, "isSystem" to false, "url" to data["url"], "sourceId" to sourceId,
        )
        return id
    }

    private fun widgetJson(widget: JsonObject): JsonObject {
        val data = obj("id" to widget["id"], "title" to widget["title"], "isHidden" to widget["isHidden"], "isSystem" to widget["isSystem"])
        widget["url"]?.takeUnless { it.isJsonNull }?.let { data.add("url", it) }
        widget["sourceId"]?.takeUnless { it.isJsonNull }?.let { sourceId ->
            sources[sourceId.asString]?.let { data.add("source", obj("type" to it["type"], "data" to it)) }
        }
        return obj("type" to widget["type"], "data" to data)
    }

    private fun resourceJson(resource: JsonObject) = obj("type" to "web", "typeData" to resource)

    private fun openSearch(call: Call) = JsonArray().apply {
        add(call.query["q"].orEmpty())
        add(JsonArray().apply { suggestions(call).forEach { add(it) } })
    }

    /**
     * The query itself, then the titles the server knows (resources, sources, widgets) that hold it.
     */
    private fun suggestions(call: Call): List<String> {
        val query = call.query["q"].orEmpty().trim()
        if (query.isEmpty()) return emptyList()
        val titles = resources.map { it["title"].asString } + sources.values.map { it["title"].asString } +
            widgets.values.flatten().map { it["title"].asString }
        return (listOf(query) + titles.filter { it.contains(query, ignoreCase = true) }).distinctBy { it.lowercase() }.take(MAX_SUGGESTIONS)
    }

    private fun page(items: List<JsonElement>, call: Call): JsonArray {
        val skip = call.query["skip"]?.toInt() ?: 0
        val limit = call.query["limit"]?.toInt() ?: items.size
        return JsonArray().apply { items.drop(skip).take(limit).forEach(::add) }
    }

    private fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply {
        fields.forEach { (key, value) -> add(key, if (value is JsonElement) value else value?.let(gson::toJsonTree) ?: JsonNull.INSTANCE) }
    }

    private fun newId() = UUID.randomUUID().toString().replace("-", "").take(24)

    private fun hostOf(url: String) = runCatching { URI(url).host }.getOrNull().orEmpty().removePrefix("www.")

    private fun decode(value: String) = URLDecoder.decode(value, "UTF-8")

    private fun parseQuery(query: String?) = query.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
    }

    private fun promocodeOf(user: JsonObject) = user["_id"].asString.take(8).uppercase()

    private fun inviterOffer(user: JsonObject) = obj(
        "offerId" to "promo-inviter", "title" to "Invite friends", "disclaimer" to "Friends join with your code ${promocodeOf(user)}",
        "iconUrl" to "", "reward" to 0, "passiveIncome" to false, "selected" to true, "type" to "invite-friends",
        "data" to obj("promocode" to promocodeOf(user)), "isPassed" to false, "experience" to 0,
    )

    companion object {
        private val contentTypes = mapOf(
            "html" to "text/html; charset=utf-8", "htm" to "text/html; charset=utf-8", "xml" to "application/xml; charset=utf-8",
            "rss" to "application/rss+xml; charset=utf-8", "atom" to "application/atom+xml; charset=utf-8", "json" to "application/json; charset=utf-8",
            "txt" to "text/plain; charset=utf-8", "css" to "text/css; charset=utf-8", "js" to "application/javascript; charset=utf-8",
            "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif", "pdf" to "application/pdf",
        )
        private const val MAX_SUGGESTIONS = 8
    }
}

fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 8080, args.getOrNull(1)?.let(::File)).start()
    println("Replacement server listening on ${server.url}")
}
