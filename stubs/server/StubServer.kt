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
import java.net.URL
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Stand-in for the app's own backend (api.vendor.example: AuthApi, EvryApi, WidgetService; and the
 * other own hosts that NetworkModule names: WizeAuthService, MagicChatApi; the chat backend's ChatApi) and for the third-party
 * search-suggestion APIs
 * (suggestqueries.google.com, api.bing.com, duckduckgo.com), run on this machine. The app reaches it
 * when -Dbravebex.server=<url> is set (network.BaseRetrofitClient). It keeps in memory what the app
 * posts (users and their sessions, widgets, sources, resources, redemptions) and answers from that or from the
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
    private val redemptions = mutableListOf<JsonObject>()
    private val twitterTokens = HashMap<String, Boolean>()
    private val tweets = mutableListOf<String>()
    private val redeemVendors = listOf("amazon", "pypl", "xsolla", "ethereum", "cash").associateWith { type ->
        listOf(mapOf("vendorId" to "$type-1", "name" to type.replaceFirstChar(Char::uppercase), "description" to "Redeem coins via $type",
            "iconUrl" to "", "currency" to if (type == "ethereum") "ETH" else "USD", "fee" to 0.0f, "minimalRedeem" to 100))
    }

    /** The experience that reaches each level, level 1 first. */
    private val levelThresholds = listOf(0, 100, 250, 500, 1000, 2000)

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    class Call(val path: Map<String, String>, val query: Map<String, String>, val body: JsonElement?, val user: JsonObject?, val authorization: String? = null) {
        /** A parameter of an OAuth Authorization header. */
        fun oauth(key: String): String? = authorization?.let { Regex("$key=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }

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
        route("GET", "/v4/experience/levels") { JsonArray().apply { levelThresholds.forEachIndexed { i, xp -> add(obj("level" to i + 1, "experience" to xp)) } } }
        route("GET", "/v4/experience/me") { call -> obj("experience" to experienceOf(call.userOrFail())) }
        route("GET", "/v4/experience/leaderboard") { call ->
            val me = call.userOrFail()
            val leaders = users.values.sortedByDescending(::experienceOf).take(LEADERBOARD_SIZE).map { leaderOf(it, false) }
            obj("leaders" to JsonArray().apply { leaders.forEach(::add) }, "currentUser" to leaderOf(me, true))
        }
        route("GET", "/sleep-money/offers") { JsonArray().apply { offers.forEach(::add) } }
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
            if (body["type"].asString == "rss") crawl(url)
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

        // Redeem: a vendor catalog per list; redemptions are kept per user and counted per vendor.
        route("GET", "/v4/redeem/vendors") { JsonObject().apply { redeemVendors.forEach { (type, list) -> add(type, gson.toJsonTree(list)) } } }
        route("GET", "/v4/redeem/{type}/{vendorId}/options") { call ->
            val minimal = redeemVendorOf(call)["minimalRedeem"]?.takeUnless { it.isJsonNull }?.asInt ?: 100
            JsonArray().apply { (1..3).forEach { add(obj("coins" to minimal * it, "currencyEquivalent" to minimal * it / 100)) } }
        }
        route("GET", "/v4/redeem/counters") { call ->
            val own = redemptions.filter { it["userId"] == call.userOrFail()["_id"] }
            obj("counters" to JsonArray().apply { own.groupBy { it["vendor"].asString }.forEach { (vendor, list) -> add(obj("vendor" to vendor, "count" to list.size)) } })
        }
        route("GET", "/v4/redeem/users/{userId}") { call ->
            val own = redemptions.filter { it["userId"].asString == call.path["userId"] }
            obj("userId" to call.path["userId"], "redeemedCoins" to own.sumOf { it["coins"].asInt }, "redeemCount" to own.size)
        }
        route("POST", "/v4/users/trust-level") { call ->
            call.userOrFail().add("trustLevel", call.body!!.asJsonObject["trustLevel"])
            obj("success" to true)
        }
        route("POST", "/v4/redeem/user-validation") { call ->
            val body = call.body!!.asJsonObject
            obj("success" to (body["firebaseToken"].asString.isNotBlank() && body["phoneNumber"].asString.matches(Regex("\\+?[0-9]{7,15}"))))
        }
        route("POST", "/v4/redeem/{vendorId}/wallet-validation") { call ->
            obj("isValid" to call.body!!.asJsonObject["address"].asString.matches(Regex("0x[0-9a-fA-F]{40}")))
        }
        // After the validations, whose paths it would match too.
        route("POST", "/v4/redeem/{type}/{vendorId}") { call ->
            redeemVendorOf(call)
            val coins = call.body!!.asJsonObject["coins"].asInt
            if (coins <= 0) throw Failure(400, "no coins to redeem")
            redemptions += obj("userId" to call.userOrFail()["_id"].asString, "vendor" to call.path["vendorId"], "coins" to coins)
            obj("success" to true)
        }

        // Twitter (stand-in for its OAuth 1.0a sign-in, unsigned): a request token, once verified,
        // is exchanged for an access token, which may post statuses. Answers are form-encoded text.
        route("POST", "/oauth/request_token") { call ->
            call.oauth("oauth_callback") ?: throw Failure(401, "no callback")
            val token = newId().also { twitterTokens[it] = false }
            "oauth_token=$token&oauth_token_secret=${newId()}&oauth_callback_confirmed=true"
        }
        route("GET", "/oauth/access_token") { call ->
            val requestToken = call.oauth("oauth_token")?.takeIf { twitterTokens[it] == false && !call.oauth("oauth_verifier").isNullOrEmpty() }
                ?: throw Failure(401, "unverified request token")
            twitterTokens.remove(requestToken)
            val token = newId().also { twitterTokens[it] = true }
            "oauth_token=$token&oauth_token_secret=${newId()}&user_id=${token.take(8)}"
        }
        route("POST", "/1.1/statuses/update.json") { call ->
            if (twitterTokens[call.oauth("oauth_token")] != true) throw Failure(401, "no access token")
            val status = call.query["status"].orEmpty()
            if (status in tweets) throw Failure(403, "duplicate status")
            tweets += status
            obj("id_str" to tweets.size.toString(), "text" to status)
        }

        // Search suggestions (Google/Chrome, Bing, DuckDuckGo formats)
        route("GET", "/complete/search") { call -> openSearch(call) }
        route("GET", "/osjson.aspx") { call -> openSearch(call) }
        route("GET", "/ac") { call -> JsonArray().apply { suggestions(call).forEach { add(obj("phrase" to it)) } } }

        // Home feed, sources and spaces: the top sources are those most home widgets show; a domain
        // search finds the sources whose site or title holds the query, grouped by site; the server
        // knows no source categories. An RSS source's feed is read once it is created, as a crawler
        // would, each item becoming a resource of the item's site.
        route("GET", "/v4/sources/top") { call ->
            val shown = widgets.values.flatten().mapNotNull { it["sourceId"]?.takeUnless(JsonElement::isJsonNull)?.asString }
            page(sources.values.sortedByDescending { source -> shown.count { it == source["id"].asString } }.map(::sourceJson), call)
        }
        route("GET", "/v4/sources/top/crawlers/by-category") { JsonArray() }
        route("GET", "/v4/sourcedomains/search") { call ->
            val query = call.query["q"].orEmpty().trim()
            val found = sources.values.filter { it["domainId"].asString.contains(query, true) || it["title"].asString.contains(query, true) }
            page(found.groupBy { it["domainId"].asString }.map { (domain, list) ->
                obj("id" to domain, "domain" to domain, "title" to list.first()["title"], "iconUrl" to list.first()["iconUrl"], "isNotSafe" to false,
                    "sources" to JsonArray().apply { list.map(::sourceJson).forEach(::add) })
            }, call)
        }

        // Spaces: each user's spaces (a type, public or private, and a tag) hold resource addresses,
        // the latest saved first; a space lasts while it holds one. Anyone finds the public ones.
        route("POST", "/v4/tags/move-to") { call ->
            val body = call.body!!.asJsonObject
            val own = spacesOf(call.userOrFail())
            val moved = own.remove(body["originalType"].asString to body["originalTag"].asString) ?: throw Failure(404, "no such space")
            own.getOrPut(body["targetType"].asString to body["targetTag"].asString) { mutableListOf() }.addAll(0, moved)
            obj("success" to true, "message" to null)
        }
        route("POST", "/v4/tags/{type}/{resourceUrl}") { call ->
            val url = call.path.getValue("resourceUrl")
            if (resources.none { it["url"].asString == url }) {
                routes.first { it.method == "POST" && it.pattern.matches("/v4/resources") }.handler(Call(emptyMap(), emptyMap(), obj("title" to url, "url" to url, "previewUrl" to ""), null))
            }
            val addresses = spacesOf(call.userOrFail()).getOrPut(call.path.getValue("type") to call.body!!.asJsonObject["tag"].asString) { mutableListOf() }
            addresses.remove(url)
            addresses.add(0, url)
            obj("success" to true, "message" to null)
        }
        route("DELETE", "/v4/tags/{type}/{tag}/{resourceUrl}") { call ->
            val own = spacesOf(call.userOrFail())
            val key = call.path.getValue("type") to call.path.getValue("tag")
            if (own[key]?.remove(call.path["resourceUrl"]) != true) throw Failure(404, "not in this space")
            if (own[key].isNullOrEmpty()) own.remove(key)
            obj("success" to true)
        }
        route("DELETE", "/v4/tags/{type}/{tag}") { call ->
            spacesOf(call.userOrFail()).remove(call.path.getValue("type") to call.path.getValue("tag")) ?: throw Failure(404, "no such space")
            obj("success" to true)
        }
        route("GET", "/v4/tags/list/own") { call -> page(spacesOf(call.userOrFail()).map { (key, urls) -> spaceJson(key, urls.size) }, call) }
        route("GET", "/v4/tags/resources/own/{tag}") { call ->
            page(resourcesAt(spacesOf(call.userOrFail())[call.query["type"].orEmpty() to call.path.getValue("tag")].orEmpty()), call)
        }
        route("GET", "/v4/tags/resources/{tag}") { call ->
            page(resourcesAt(publicSpaces().filter { it.key == call.path["tag"] }.values.flatten().distinct()), call)
        }
        route("GET", "/v4/tags/search") { call ->
            JsonArray().apply {
                publicSpaces().filter { it.key.contains(call.query["tag"].orEmpty().trim(), true) }
                    .forEach { (tag, urls) -> add(spaceJson("public" to tag, urls.distinct().size)) }
            }
        }

        // Source lists (the summary service's): the sources held whose title holds the query, those
        // whose ids are posted (the user's own) first; "all" is the only category the server knows.
        listOf("/v4/sources/by-category-ordered-by-ids", "/v4/sources/ordered-by-ids", "/v4/sources/by-query-ids", "/v4/sources/by-category-query-ids").forEach { path ->
            route("POST", path) { call ->
                val ids = call.body!!.asJsonArray.map { it.asString }
                val found = sources.values.filter { (call.query["category"] ?: "all") == "all" && it["title"].asString.contains(call.query["query"].orEmpty().trim(), true) }
                    .sortedBy { ids.indexOf(it["id"].asString).let { index -> if (index < 0) ids.size else index } }
                obj("data" to page(found.map(::sourceJson), call), "total" to found.size)
            }
        }
        route("POST", "/v4/sources/by-ids") { call ->
            JsonArray().apply { call.body!!.asJsonArray.mapNotNull { sources[it.asString] }.map(::sourceJson).forEach(::add) }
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
        val bytes = (body as? File)?.readBytes() ?: (body as? String ?: gson.toJson(body)).toByteArray()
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
            exchange.requestHeaders.getFirst("Authorization"),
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
        addProperty("referralsCount", 0)
        add("reactions", JsonObject())
        add("topFriends", JsonArray())
    }

    private fun experienceOf(user: JsonObject): Int = user["experience"]?.asInt ?: 0

    private fun leaderOf(user: JsonObject, isCurrentUser: Boolean) = obj(
        "id" to user["_id"], "name" to user["username"], "experience" to experienceOf(user), "isCurrentUser" to isCurrentUser,
    )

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

    private fun redeemVendorOf(call: Call): JsonObject = gson.toJsonTree(
        redeemVendors[call.path["type"]]?.firstOrNull { it["vendorId"] == call.path["vendorId"] } ?: throw Failure(404, "no such vendor")).asJsonObject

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

    private fun sourceJson(source: JsonObject) = obj("type" to source["type"], "data" to source)

    /** Reads an RSS feed off the request thread, as a crawler would, and posts each item as a resource. */
    private fun crawl(feedUrl: String) = thread {
        val feed = runCatching { URL(feedUrl).readText() }.getOrNull() ?: return@thread
        val createResource = routes.first { it.method == "POST" && it.pattern.matches("/v4/resources") }
        Regex("<item>(.*?)</item>", RegexOption.DOT_MATCHES_ALL).findAll(feed).forEach { item ->
            fun tag(name: String) = Regex("<$name>(.*?)</$name>", RegexOption.DOT_MATCHES_ALL).find(item.value)?.groupValues?.get(1)?.trim().orEmpty()
            val url = runCatching { URL(URL(feedUrl), tag("link")).toString() }.getOrDefault("")
            synchronized(this) {
                if (url.isNotEmpty() && resources.none { it["url"].asString == url }) {
                    val article = obj("author" to "", "description" to tag("description"), "publicationDataTs" to System.currentTimeMillis(), "summary" to null, "tickets" to null, "tickerRatingInfo" to null)
                    createResource.handler(Call(emptyMap(), emptyMap(), obj("title" to tag("title"), "url" to url, "previewUrl" to "",
                        "typeData" to obj("contentMeta" to obj("article" to article, "video" to null, "product" to null))), null))
                }
            }
        }
    }

    private val spaces = HashMap<String, LinkedHashMap<Pair<String, String>, MutableList<String>>>()

    private fun spacesOf(user: JsonObject) = spaces.getOrPut(user["_id"].asString) { LinkedHashMap() }

    /** The public spaces of all users by tag, each with every address they hold. */
    private fun publicSpaces() = spaces.values.flatMap { it.entries }.filter { it.key.first == "public" }
        .groupBy({ it.key.second }, { it.value }).mapValues { (_, lists) -> lists.flatten() }

    private fun spaceJson(key: Pair<String, String>, counter: Int) = obj("type" to key.first, "tag" to key.second, "counter" to counter)

    private fun resourcesAt(urls: List<String>) = urls.mapNotNull { url -> resources.firstOrNull { it["url"].asString == url } }.map(::resourceJson)

    companion object {
        private val contentTypes = mapOf(
            "html" to "text/html; charset=utf-8", "htm" to "text/html; charset=utf-8", "xml" to "application/xml; charset=utf-8",
            "rss" to "application/rss+xml; charset=utf-8", "atom" to "application/atom+xml; charset=utf-8", "json" to "application/json; charset=utf-8",
            "txt" to "text/plain; charset=utf-8", "css" to "text/css; charset=utf-8", "js" to "application/javascript; charset=utf-8",
            "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif", "pdf" to "application/pdf",
        )
        private const val MAX_SUGGESTIONS = 8
        private const val LEADERBOARD_SIZE = 50
    }
}

fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 8080, args.getOrNull(1)?.let(::File)).start()
    println("Replacement server listening on ${server.url}")
}
