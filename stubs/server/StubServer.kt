/*
 * Runs a local HTTP server on the loopback address that answers the app's own backend routes,
 * several public search-suggestion and search endpoints, weather and quote requests, and serves
 * any other GET path from the optional `files` folder. Routes are registered in `init` as method,
 * path regex and handler. `dispatch` takes the first route whose pattern matches the raw path and
 * whose method matches. It then builds a `Call` from the path parameters, the query, the body
 * (JSON, or the parts of a multipart body) and the user that the Bearer token maps to. `handle`
 * turns the handler's result into bytes and headers: a `File`, a `ByteArray`, a `String`, a
 * `Headed` or `NoContent`, with JSON for anything else. A `Failure` becomes its status, and any
 * other exception becomes 400. Both `dispatch` and the `/search` context run synchronized on the
 * server, so the in-memory maps of users, tokens, widgets, sources, resources, comments, spaces
 * and threads are changed one request at a time.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Entities

/**
 * Stand-in for the app's own backend (api.vendor.example: AuthApi, EvryApi, WidgetService; and the
 * other own hosts that NetworkModule names: WizeAuthService, MagicChatApi; the chat backend's ChatApi) and for the third-party
 * search-suggestion APIs
 * (suggestqueries.google.com, api.bing.com, duckduckgo.com) and the web search's result pages (www.google.com/search,
 * computed from the pages of its folder), run on this machine. The app reaches it
 * when -Dbravebex.server=<url> is set (network.BaseRetrofitClient). It keeps in memory what the app
 * posts (users and their sessions, widgets, sources, resources) and answers from that or from the
 * request, in the JSON shapes the app's models read. What only an outside site holds (pages, feeds, ...)
 * it serves from the folder `files`, given at its start, at the file's path in that folder; what only the
 * backend's operators make (platforms, achievement events) it reads from files there too.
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
    private val comments = LinkedHashMap<String, JsonObject>()
    private val notes = HashMap<String, MutableList<JsonObject>>()
    /** What each user sent to the inbox (feedback, reports), by user id; the server prints each one. */
    val inbox = HashMap<String, MutableList<JsonObject>>()
    /** The addresses answered so far, path and query, in order: what a test waits for before it reads what came of one. */
    val answered: MutableList<String> = CopyOnWriteArrayList()

    private val aiSummaries = HashMap<String, String>()
    private val threadInfos = mutableListOf<JsonObject>()
    private val magicThreads = mutableListOf<JsonObject>()
    private val chatBots = listOf("Analyst" to "Reads the numbers in a page", "Teacher" to "Explains a page step by step").map { (name, description) ->
        obj("id" to name.lowercase(), "name" to name, "description" to description, "specialization" to name, "categories" to JsonArray(),
            "instruction" to "", "avatar" to "", "userId" to "", "locales" to JsonArray().apply { add("en") }, "isPublic" to true,
            "knowledges" to JsonArray(), "fileIds" to JsonArray(), "systemMessage" to null, "isGoogleSearchUse" to false, "created" to "")
    }
    private val aiModels = listOf(Triple("gpt-4o-mini", "GPT-4o mini", "free"), Triple("gpt-4o", "GPT-4o", "premium")).map { (id, title, mode) ->
        obj("id" to id, "title" to title, "description" to "$title answers", "descriptionRes" to "", "mode" to mode, "icon" to "")
    }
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
            userProfile(me).apply { add("private", obj("email" to (me["email"]?.takeUnless { it.isJsonNull } ?: ""), "phone" to (me["phone"] ?: ""), "supportThread" to "")) }
        }
        route("GET", "/v4/users/{userId}/friends") { call ->
            val user = users[call.path["userId"]] ?: throw Failure(404, "no such user")
            circle(call, user.getAsJsonArray("friends"))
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
        // The topics a locale's devices subscribe to: nothing here sends pushes, so there are none.
        route("GET", "/push-settings/available-topics") { JsonArray() }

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
                "contentMeta" to (body.getAsJsonObject("typeData")?.get("contentMeta")?.takeUnless { it.isJsonNull } ?: JsonObject()),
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
                thread += message.apply { addProperty("threadId", call.path["threadId"]) }
            }
            obj("success" to true)
        }
        // A page counts back from the newest message (the app reloads offset 0 for the latest and prepends older pages), oldest first.
        route("GET", "/magic-chat/thread/{threadId}/messages") { call ->
            counted(JsonArray().apply { page(threadOf(call).reversed(), call).reversed().forEach(::add) }, threadOf(call).size)
        }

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

        // Search: the search screen's people tab finds users by name (its feeds tab: the domain search below).
        route("GET", "/v4/users/search") { call ->
            val query = call.query["q"].orEmpty().trim()
            page(users.values.filter { query.isNotEmpty() && it["username"].asString.contains(query, true) }.map { userProfile(it).apply { addRelation(this, call.user, it) } }, call)
        }

        // Sign-in (phone, through Firebase Auth): the app sends the ID token the Firebase Auth
        // stand-in made, an unsigned JWT naming the phone; a phone is one user's, who signs in with it.
        route("POST", "/v2/auth/firebase") { call ->
            val phone = firebasePhone(call.body!!.asJsonObject["credentials"].asString)
            session(userWithPhone(phone) ?: throw Failure(401, "register/not-registered"))
        }
        route("POST", "/v2/register/firebase") { call ->
            val body = call.body!!.asJsonObject
            val phone = firebasePhone(body["credentials"].asString)
            if (userWithPhone(phone) != null) throw Failure(403, "register/phone-used-by-another-user")
            val username = body["username"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            if (username.isBlank()) throw Failure(400, "register/username-required")
            session(newUser().apply { addProperty("username", username); linkPhone(this, phone) })
        }
        route("POST", "/v2/users/me/providers") { call ->
            val me = call.userOrFail()
            val body = call.body!!.asJsonObject
            if (body["name"].asString != "firebase") throw Failure(400, "providers/unknown-provider")
            val phone = firebasePhone(body["token"].asString)
            val holder = userWithPhone(phone)
            if (holder != null && holder !== me) throw Failure(403, "providers/phone-used-by-another-user")
            if (holder == null && me["phone"] != null) throw Failure(403, "providers/already-present")
            body["username"]?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }?.let { me.addProperty("username", it) }
            if (me["username"].asString.isBlank()) throw Failure(400, "providers/username-required")
            linkPhone(me, phone)
            session(me)
        }

        // Comments (EvryApi): a resource's thread, newest first (times in seconds, as the app's own
        // pending copy), replies nested under their parent; the owner edits, deletes and restores;
        // each user's vote counts once. Private notes are kept per user on the summary host.
        route("GET", "/v4/comments/resources/{resourceId}") { call ->
            commentsPage(comments.values.filter { it["resourceId"].asString == call.path["resourceId"] && it["parentId"].asString.isEmpty() }, null, call)
        }
        route("POST", "/v4/comments/resources/{resourceId}") { call -> postComment(call, call.path["resourceId"]!!, "") }
        route("GET", "/v4/comments/replies/{id}") { call ->
            val parent = commentOf(call)
            commentsPage(parent.getAsJsonArray("replyIds").mapNotNull { comments[it.asString] }, parent["id"].asString, call)
        }
        route("POST", "/v4/comments/replies/{id}") { call ->
            val parent = commentOf(call)
            postComment(call, parent["resourceId"].asString, parent["id"].asString).also { parent.getAsJsonArray("replyIds").add(it["id"]) }
        }
        route("POST", "/v4/comments/{id}/vote") { call ->
            val type = call.query["type"].orEmpty()
            if (type !in listOf("upvote", "downvote")) throw Failure(400, "unknown vote $type")
            commentOf(call).getAsJsonObject("votes").addProperty(call.userOrFail()["_id"].asString, type)
            obj("success" to true)
        }
        route("DELETE", "/v4/comments/{id}/vote") { call ->
            commentOf(call).getAsJsonObject("votes").remove(call.userOrFail()["_id"].asString)
            obj("success" to true)
        }
        listOf("delete" to true, "restore" to false).forEach { (action, deleted) ->
            route("POST", "/v4/comments/{id}/$action") { call ->
                ownComment(call).addProperty("isDeleted", deleted)
                obj("success" to true, "message" to null)
            }
        }
        route("POST", "/v4/comments/{id}/edit") { call ->
            val body = call.body!!.asJsonObject
            if (body["text"].asString.isBlank()) throw Failure(400, "empty comment")
            ownComment(call).apply { add("text", body["text"]); add("commentTitle", body["commentTitle"]) }
            obj("success" to true, "message" to null)
        }
        route("GET", "/v4/comments/{id}/get") { call -> commentResponse(commentOf(call), call) }
        route("POST", "/v4/shares/comment") { call ->
            val id = (comments[call.body!!.asJsonObject["id"].asString] ?: throw Failure(404, "no such comment"))["id"].asString
            obj("success" to true, "id" to id, "url" to "https://share.example/c/$id")
        }
        route("GET", "/v4/comments/by/{userId}") { call ->
            val anonymous = call.query["isAnonymous"]?.toBoolean() ?: false
            val from = call.query["fromTs"]?.toLong() ?: Long.MIN_VALUE
            val to = call.query["toTs"]?.toLong() ?: Long.MAX_VALUE
            if (anonymous && call.user?.get("_id")?.asString != call.path["userId"]) throw Failure(403, "not your comments")
            val own = comments.values.filter {
                it["userId"].asString == call.path["userId"] && it["isAnonymous"].asBoolean == anonymous && it["createdTs"].asLong in from..to &&
                    !it["isDeleted"].asBoolean
            }.reversed().sortedByDescending { it["createdTs"].asLong }
            val listed = page(own, call).map { it.asJsonObject }
            val byId = listed.mapNotNull { c -> resources.firstOrNull { it["id"].asString == c["resourceId"].asString } }
            obj("comments" to JsonArray().apply { listed.forEach { c ->
                add(obj("comment" to commentJson(c, call.user), "resourceId" to c["resourceId"], "resource" to byId.firstOrNull { it["id"] == c["resourceId"] }))
            } }, "resourcesById" to JsonObject().apply { byId.forEach { add(it["id"].asString, resourceJson(it)) } })
        }
        route("GET", "/v4/notes") { call -> notesPage(notesOf(call), call) }
        route("POST", "/v4/notes/create") { call ->
            val body = call.body!!.asJsonObject
            if (body["text"].asString.isBlank()) throw Failure(400, "empty note")
            obj("id" to newId(), "createdAt" to Instant.now().toString()).apply {
                listOf("resourceId", "resourceUrl", "previewUrl", "title", "text").forEach { add(it, body[it]) }
                notesOf(call).add(0, this)
            }
        }
        route("GET", "/v4/notes/{resourceId}/count") { call -> notesOf(call).count { it["resourceId"].asString == call.path["resourceId"] } }
        route("GET", "/v4/notes/{resourceId}") { call -> notesPage(notesOf(call).filter { it["resourceId"].asString == call.path["resourceId"] }, call) }
        route("DELETE", "/v4/notes/{id}") { call ->
            if (!notesOf(call).removeIf { it["id"].asString == call.path["id"] }) throw Failure(404, "no such note")
            obj("success" to true)
        }

        // Search (in-app proxy search): the web search's result pages (/search, text; tbm=isch images;
        // tbm=vid videos) in the HTML the app parses, computed from the query over the pages of the
        // folder; past SEARCHES_A_MINUTE searches a minute it answers 429 with a captcha page.
        http.createContext("/search") { exchange ->
            val query = parseQuery(exchange.requestURI.rawQuery)
            val (status, html) = synchronized(this) { webSearch(query) }
            val bytes = html.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            answered += exchange.requestURI.toString()
        }

        // AI (summary service and dashboard-api hosts): a page's summary is its first sentences; an
        // answer is the sentences of the page (a thread's page, else every page of the served
        // folder) sharing the most words with the question. Both stream as "data" lines.
        route("GET", "/user") { call ->
            val user = call.userOrFail()
            obj("id" to user["_id"], "userName" to user["username"], "subscription" to obj("type" to "none"))
        }
        route("GET", "/v4/summary/{resourceId}") { call ->
            val summary = aiSummaries[call.path["resourceId"]].orEmpty()
            obj("resourceId" to call.path["resourceId"], "defaultSummary" to summary, "summaries" to JsonObject(),
                "createdAt" to Instant.now().toString(), "updatedAt" to Instant.now().toString())
        }
        route("POST", "/v4/create-summary") { call ->
            val identity = call.body!!.asJsonObject.getAsJsonObject("resourceIdentityData")
            val sentences = pageOf(identity["url"].asString)?.second ?: throw Failure(404, "no page at ${identity["url"].asString}")
            val summary = sentences.take(SUMMARY_SENTENCES).joinToString(" ")
            aiSummaries[identity["id"].asString] = summary
            stream(summary, obj("message" to summary))
        }
        route("POST", "/v4/summary-chat/thread-info/get-or-create") { call ->
            val user = call.userOrFail()["_id"].asString
            val body = call.body!!.asJsonObject
            threadInfos.firstOrNull { it["userId"].asString == user && it["resourceId"] == body["resourceId"] } ?: obj(
                "threadId" to newId(), "userId" to user, "resourceId" to body["resourceId"], "resourceUrl" to body["resourceUrl"],
                "resourceTitle" to body["resourceTitle"], "magicChatThreadId" to body["magicChatThreadId"],
                "createdAt" to Instant.now().toString(), "requested" to false,
            ).also { threadInfos += it }
        }
        route("POST", "/v4/summary-chat/thread-info/update-magic-chat-id") { call ->
            threadInfoOf(call, call.body!!.asJsonObject["threadId"].asString).apply { add("magicChatThreadId", call.body.asJsonObject["magicChatThreadId"]) }
        }
        route("POST", "/v4/summary-chat/thread-info/set-requested-by-user") { call ->
            threadInfoOf(call, call.body!!.asJsonObject["threadId"].asString).addProperty("requested", true)
            obj("success" to true)
        }
        route("GET", "/v4/summary-chat/all-requested-threads") { call ->
            val own = threadInfos.filter { it["userId"] == call.userOrFail()["_id"] && it["requested"].asBoolean }.reversed()
            obj("data" to page(own, call), "total" to own.size)
        }
        route("DELETE", "/v4/summary-chat/thread-info/{threadId}") { call ->
            threadInfos.remove(threadInfoOf(call, call.path.getValue("threadId")))
            obj("success" to true)
        }
        route("POST", "/magic-chat/thread/create") { call ->
            val now = Instant.now().toString()
            val thread = obj("id" to newId(), "userId" to call.userOrFail()["_id"], "name" to call.body!!.asJsonObject["name"], "type" to "CHAT",
                "created" to now, "updated" to now, "assistantId" to "", "summarySyncInfo" to obj("lastSyncedMessageId" to "", "lastSyncedMessageCreated" to now, "summary" to ""))
            magicThreads += thread
            obj("id" to thread["id"])
        }
        route("GET", "/magic-chat/threads") { call ->
            val own = magicThreads.filter { it["userId"] == call.userOrFail()["_id"] }.reversed()
            counted(page(own, call), own.size)
        }
        route("DELETE", "/magic-chat/thread/{threadId}") { call ->
            if (!magicThreads.remove(magicThreadOf(call))) throw Failure(404, "no such thread")
            threadOf(call).clear()
            obj("success" to true)
        }
        route("POST", "/threads-chat/assistant/change/{threadId}") { call ->
            val assistant = call.body!!.asJsonObject["assistantId"].asString
            if (assistant.isNotEmpty() && chatBots.none { it["id"].asString == assistant }) throw Failure(404, "no such assistant")
            magicThreadOf(call).addProperty("assistantId", assistant)
            obj("success" to true)
        }
        route("GET", "/chatbots") { JsonArray().apply { chatBots.forEach(::add) } }
        route("GET", "/v4/ai-models/all") { JsonArray().apply { aiModels.forEach(::add) } }
        route("POST", "/magic-chat/ask/{threadId}") { call ->
            val thread = magicThreadOf(call)
            val question = call.body!!.asJsonObject["message"].asString
            val link = threadInfos.firstOrNull { it["magicChatThreadId"]?.takeUnless(JsonElement::isJsonNull)?.asString == thread["id"].asString }
            // A page's thread answers from that page (else from the summary posted to it first); another thread from every served page.
            val url = link?.get("resourceUrl")?.takeUnless(JsonElement::isJsonNull)?.asString
            val pages = if (link == null) servedPages() else listOf(url.orEmpty() to (url?.let(::pageOf)
                ?: ("" to sentencesOf(threadOf(call).firstOrNull()?.get("message")?.asString.orEmpty()))))
            val sentences = pages.flatMap { (url, page) -> page.second.map { Triple(url, page.first, it) } }
            fun scoredBy(text: String) = sentences.map { it to words(it.third).intersect(words(text)).size }.filter { it.second > 0 }.sortedByDescending { it.second }
            val scored = scoredBy(question)
            // A question whose own words find too few sentences (a follow-up such as "What about small?") is filled up from its thread's earlier questions.
            val earlier = threadOf(call).filter { it["sender"]?.asString == "user" }.joinToString(" ") { it["message"].asString }
            val best = (scored + scoredBy(earlier)).map { it.first }.distinct().take(ANSWER_SENTENCES)
            val answer = best.joinToString(" ") { it.third }.ifEmpty { "No page here says anything about \"$question\"." }
            val google = JsonArray().apply { best.filter { link == null }.distinctBy { it.first }.forEach { add(obj("title" to it.second, "link" to it.first)) } }
            val followUps = JsonArray().apply {
                (words(answer) - words(question)).sortedByDescending { word -> scored.count { word in words(it.first.third) } }.take(FOLLOW_UPS).forEach { add("What about $it?") }
            }
            val now = Instant.now().toString()
            fun message(sender: String, text: String, type: String) = obj("id" to newId(), "threadId" to thread["id"], "sender" to sender, "message" to text,
                "created" to now, "type" to type, "google" to if (sender == "user") JsonArray() else google, "imageUrls" to JsonArray(),
                "followUpQuestions" to if (sender == "user") JsonArray() else followUps)
            val asked = message("user", question, "query").also { threadOf(call) += it }
            val answered = message("assistant", answer, "response").also { threadOf(call) += it }
            listOf(obj("userMessage" to asked), obj("google" to google), obj("followUpQuestions" to followUps)).joinToString("\n") { "\"data\": ${gson.toJson(it)}" } +
                "\n" + stream(answer, obj("assistantMessage" to answered))
        }

        // Home feed, sources and spaces: the top sources are those most home widgets show; a domain
        // search finds the sources whose site or title holds the query, grouped by site; the top
        // crawler categories are the platforms of the served folder's platforms.json (none without it).
        // An RSS source's feed is read once it is created, as a crawler would, each item becoming a
        // resource of the item's site.
        route("GET", "/v4/sources/top") { call ->
            val shown = widgets.values.flatten().mapNotNull { it["sourceId"]?.takeUnless(JsonElement::isJsonNull)?.asString }
            page(sources.values.sortedByDescending { source -> shown.count { it == source["id"].asString } }.map(::sourceJson), call)
        }
        // platforms.json: `{"platforms": [{"id", "category", "title", "url"}]}`, addresses relative to this server.
        route("GET", "/v4/sources/top/crawlers/by-category") { call ->
            val platforms = served("platforms.json", "platforms").filter { call.query["category"].isNullOrEmpty() || it["category"].asString == call.query["category"] }
            JsonArray().apply {
                platforms.groupBy { it["category"].asString }.forEach { (category, list) ->
                    add(obj("category" to category, "sources" to JsonArray().apply { list.forEach { platform ->
                        val address = URI(url).resolve(platform["url"].asString).toString()
                        add(sourceJson(obj("id" to platform["id"], "type" to "crawler", "title" to platform["title"], "iconUrl" to "", "tallIconUrl" to null,
                            "domainId" to hostOf(address), "isNotSafe" to false, "url" to address, "config" to "", "crawlingMode" to "", "requiresAuth" to false, "status" to 10)))
                    } }))
                }
            }
        }
        route("GET", "/v4/sourcedomains/search") { call ->
            val query = call.query["q"].orEmpty().trim()
            val found = sources.values.filter { it["domainId"].asString.contains(query, true) || it["title"].asString.contains(query, true) }
            page(found.groupBy { it["domainId"].asString }.map { (domain, list) ->
                obj("id" to domain, "domain" to domain, "title" to list.first()["title"], "iconUrl" to list.first()["iconUrl"], "isNotSafe" to false,
                    "sources" to JsonArray().apply { list.map(::sourceJson).forEach(::add) })
            }, call)
        }

        // Notifications (events): a follow is kept on both users and makes a "follower" event for the
        // one followed (category "you"); the events of a category are the caller's, newest first,
        // each read once marked. An unfollow keeps the event, as a notification stays.
        route("POST", "/v4/users/{userId}/follow") { call ->
            val me = call.userOrFail()
            val target = users[call.path["userId"]] ?: throw Failure(404, "no such user")
            if (target === me) throw Failure(400, "cannot follow oneself")
            if (me.getAsJsonArray("following").none { it.asString == target["_id"].asString }) {
                me.getAsJsonArray("following").add(target["_id"].asString)
                target.getAsJsonArray("followers").add(me["_id"].asString)
                events += obj("owner" to target["_id"].asString, "type" to "follower", "data" to obj(
                    "id" to newId(), "creator" to userProfile(me), "createdTs" to System.currentTimeMillis(), "isRead" to false,
                    "target" to userProfile(me), "isAccepted" to false, "category" to "you",
                ))
            }
            // Two users who follow each other are friends.
            if (target.getAsJsonArray("following").any { it.asString == me["_id"].asString }) {
                listOf(me to target, target to me).forEach { (a, b) -> if (a.getAsJsonArray("friends").none { it == b["_id"] }) a.getAsJsonArray("friends").add(b["_id"]) }
            }
            obj("success" to true)
        }
        route("DELETE", "/v4/users/{userId}/follow") { call ->
            val me = call.userOrFail()
            val target = users[call.path["userId"]] ?: throw Failure(404, "no such user")
            me.getAsJsonArray("following").remove(JsonPrimitive(target["_id"].asString))
            target.getAsJsonArray("followers").remove(JsonPrimitive(me["_id"].asString))
            listOf(me to target, target to me).forEach { (a, b) -> a.getAsJsonArray("friends").remove(b["_id"]) }
            NoContent
        }
        route("GET", "/v4/events") { call ->
            val me = call.userOrFail()["_id"].asString
            page(events.filter { it["owner"].asString == me && eventData(it)["category"].asString == call.query["category"] }
                .sortedByDescending { eventData(it)["createdTs"].asLong }.map(::eventJson), call)
        }
        route("GET", "/v4/events/{eventId}/info") { call -> eventJson(eventOf(call)) }
        route("POST", "/v4/events/{eventId}/mark") { call ->
            eventData(eventOf(call)).add("isRead", call.body!!.asJsonObject["isRead"])
            obj("success" to true)
        }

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
        // A page shared from a link's menu gets its share link on the app's share site, one per user and address
        route("POST", "/v4/shares") { call ->
            val user = call.userOrFail()
            val url = call.body!!.asJsonObject["url"]?.asString.orEmpty()
            if (url.isBlank()) throw Failure(400, "no url to share")
            val id = shares.getOrPut(user["_id"].asString + " " + url) { newId() }
            obj("success" to true, "id" to id, "url" to "https://share.example/s/$id")
        }

        // Settings and the other screens: the language picked in the settings goes to the user's
        // FinWize profile; the rate dialog's feedback (and other reports) land in the user's inbox.
        route("POST", "/v4/finwize-user-locale/update") { call ->
            val user = call.userOrFail()
            val body = call.body!!.asJsonObject
            val finWize = user["finWize"]?.takeIf { it.isJsonObject }?.asJsonObject
                ?: obj("id" to user["_id"], "investLevel" to null, "userTickers" to null).also { user.add("finWize", it) }
            listOf("language", "country").forEach { finWize.add(it, body[it]) }
            obj("user" to finWize)
        }
        route("POST", "/v2/inbox") { call ->
            val body = call.body!!.asJsonObject
            val id = call.userOrFail()["_id"].asString
            inbox.getOrPut(id) { mutableListOf() } += body
            println("Inbox of $id: $body")
            obj("success" to true)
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
            // The app names a resource it knows by its id, as `sampleapp://<id>`: the space holds its address
            val url = call.path.getValue("resourceUrl").let { address -> resources.firstOrNull { "sampleapp://" + it["id"].asString == address }?.get("url")?.asString ?: address }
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

        // Home feed, quotes and tickers: the quotes site's pages (most active, crumb, quotes) and the
        // invest instruments come from the folder's quotes.csv (symbol, name, type, exchange, previous
        // close, price, volume), the change computed from the two prices; the daily summary gathers the
        // resources the server holds, newest first, the latest one's title leading.
        route("GET", "/most-active") { "<html><body>" + quotes().joinToString("") { "<a data-symbol=\"${it.symbol}\">${it.name}</a>" } + "</body></html>" }
        route("GET", "/v1/test/getcrumb") { call -> call.query["crumb"] ?: "crumb-" + quotes().size }
        route("GET", "/v7/finance/quote") { call ->
            val symbols = call.query["symbols"].orEmpty().split(',').filter(String::isNotBlank)
            obj("quoteResponse" to obj("result" to JsonArray().apply { quotes().filter { it.symbol in symbols }.forEach { add(quoteJson(it)) } }, "error" to null))
        }
        route("GET", "/v4/invest-instruments") { call -> instruments(call, emptyList()) }
        listOf("/v4/invest-instruments/ordered-by-tickers", "/v4/invest-instruments/by-query-and-tickers").forEach { path ->
            route("POST", path) { call -> instruments(call, call.body!!.asJsonArray.map { it.asString }) }
        }
        route("POST", "/v4/invest-instruments/by-tickers") { call ->
            val tickers = call.body!!.asJsonArray.map { it.asString }
            JsonArray().apply { quotes().filter { it.symbol in tickers }.forEach { add(instrumentJson(it)) } }
        }
        route("GET", "/v4/daily-summary") { call ->
            val latest = resources.sortedByDescending { it["createdTs"].asLong }
            if (latest.isEmpty()) JsonArray() else JsonArray().apply {
                add(obj("category" to "news", "summaries" to JsonArray().apply {
                    latest.forEachIndexed { index, resource -> add(dailySummaryJson(resource, if (index == 0) latest else emptyList(), call)) }
                }))
            }
        }
        route("GET", "/v4/daily-summary-by-resource/{resourceId}") { call ->
            dailySummaryJson(resources.firstOrNull { it["id"].asString == call.path["resourceId"] } ?: throw Failure(404, "no summary"), emptyList(), call)
        }


        // Weather (OpenWeather's current-weather API): the city asked for by name (`q`, "Name" or
        // "Name,CC") or the nearest one to `lat`/`lon`, from the served folder's `weather.json`
        // (`{"cities": [{"name", "country", "lat", "lon", "temp" and "feels_like" in °C, "humidity",
        // "wind_speed" in m/s, "wind_deg", "icon", "description"}]}`), in the units asked for
        route("GET", "/data/2.5/weather") { call ->
            if (call.query["appid"].isNullOrBlank()) throw Failure(401, "Invalid API key")
            val cities = weatherCities()
            val city = call.query["q"]?.let { q ->
                val name = q.substringBefore(',').trim()
                val country = q.substringAfter(',', "").trim()
                cities.firstOrNull { it["name"].asString.equals(name, true) && (country.isEmpty() || it["country"].asString.equals(country, true)) }
            } ?: call.query["lat"]?.toDoubleOrNull()?.let { lat ->
                val lon = call.query["lon"]?.toDoubleOrNull() ?: throw Failure(400, "Nothing to geocode")
                cities.minByOrNull { Math.pow(it["lat"].asDouble - lat, 2.0) + Math.pow(it["lon"].asDouble - lon, 2.0) }
            } ?: throw Failure(404, "city not found")
            weatherJson(city, call.query["units"] ?: "standard")
        }
        // Profile and circle: a profile counts the user's buddies (friends: follows both ways),
        // followers and following and tells the reader's relation and star; the owner changes the
        // name (not empty), the bio and the avatar (a picture, kept and served at its address, which the
        // app names with a size: one picture for every size). Lists are filtered by name ("q");
        // followers and following leave the buddies out, as the app keeps one relation a user.
        route("GET", "/v4/users/{userId}/profile") { call -> userOf(call).let { userProfile(it).apply { addRelation(this, call.user, it) } } }
        route("PATCH", "/v4/users/{userId}/private") { call ->
            val me = ownUser(call)
            val body = call.body!!.asJsonObject
            body["displayName"]?.takeUnless { it.isJsonNull }?.asString?.let {
                if (it.isBlank()) throw Failure(400, "displayName/empty")
                me.addProperty("username", it.trim())
            }
            body["bio"]?.takeUnless { it.isJsonNull }?.let { me.addProperty("bio", it.asString.trim()) }
            obj("success" to true)
        }
        route("POST", "/v4/users/{userId}/avatar") { call ->
            val part = call.body?.asJsonObject?.getAsJsonObject("avatar") ?: throw Failure(400, "avatar/part-required")
            if (part["contentType"]?.asString?.startsWith("image/") != true) throw Failure(400, "avatar/not-an-image")
            ownUser(call).add("avatar", part)
            obj("success" to true)
        }
        route("GET", "/v4/users/{userId}/avatar") { call ->
            val avatar = userOf(call)["avatar"]?.asJsonObject ?: throw Failure(404, "no avatar")
            Headed(mapOf("Content-Type" to avatar["contentType"].asString), Base64.getDecoder().decode(avatar["data"].asString))
        }
        route("DELETE", "/v4/users/{userId}/avatar") { call ->
            ownUser(call).remove("avatar") ?: throw Failure(404, "no avatar")
            obj("success" to true)
        }
        route("GET", "/v4/users/{userId}/followers") { call -> userOf(call).let { circle(call, it.getAsJsonArray("followers").filter { id -> id !in it.getAsJsonArray("friends") }) } }
        route("GET", "/v4/users/{userId}/following") { call -> userOf(call).let { circle(call, it.getAsJsonArray("following").filter { id -> id !in it.getAsJsonArray("friends") }) } }
        route("POST", "/v4/users/{userId}/star") { call ->
            val target = userOf(call)
            (call.userOrFail()["starred"]?.asJsonArray ?: JsonArray().also { call.userOrFail().add("starred", it) }).apply {
                if (none { it == target["_id"] }) add(target["_id"])
            }
            obj("success" to true)
        }
        route("DELETE", "/v4/users/{userId}/star") { call ->
            call.userOrFail()["starred"]?.asJsonArray?.remove(userOf(call)["_id"])
            NoContent
        }

        // Browser: a finance page's ticker rating (the analysts' buy, hold and sell shares), from the
        // served folder's ticker-ratings.json (`{"ratings": [{"ticker", "buy", "hold", "sell", "explanations"}]}`).
        route("GET", "/v4/ticker-rating/ticker/{ticker}") { call ->
            val rating = files?.let { File(it, "ticker-ratings.json") }?.takeIf { it.isFile }
                ?.let { JsonParser.parseString(it.readText()).asJsonObject.getAsJsonArray("ratings").map { rating -> rating.asJsonObject } }
                ?.firstOrNull { it["ticker"].asString.equals(call.path["ticker"], true) } ?: throw Failure(404, "no rating for ${call.path["ticker"]}")
            rating.deepCopy().apply { addProperty("locale", "en"); addProperty("createdAt", Instant.now().toString()) }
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
        if (body === NoContent) return exchange.sendResponseHeaders(204, -1).also { exchange.close(); answered += exchange.requestURI.toString() }
        val bytes = body as? ByteArray ?: (body as? File)?.readBytes() ?: (body as? String ?: gson.toJson(body)).toByteArray()
        exchange.responseHeaders.putIfAbsent("Content-Type", listOf((body as? File)?.let { contentTypes[it.extension.lowercase()] } ?: "application/json; charset=utf-8"))
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        answered += exchange.requestURI.toString()
    }

    private fun dispatch(exchange: HttpExchange): Pair<Int, Any> {
        checkClientVersion(exchange)
        val path = exchange.requestURI.rawPath
        val candidates = routes.mapNotNull { route -> route.pattern.matchEntire(path)?.let { route to it } }
        if (candidates.isEmpty()) {
            val file = files?.let { File(it, decode(path)).canonicalFile }?.takeIf { it.isFile && it.path.startsWith(files.canonicalPath) }
            return if (file != null && exchange.requestMethod == "GET") 200 to file else throw Failure(404, "no endpoint $path")
        }
        val (route, match) = candidates.firstOrNull { it.first.method == exchange.requestMethod } ?: throw Failure(405, "method not allowed")
        val raw = exchange.requestBody.use { it.readBytes() }
        val text = String(raw)
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val call = Call(
            route.names.zip(match.groupValues.drop(1).map(::decode)).toMap(),
            parseQuery(exchange.requestURI.rawQuery),
            text.takeIf { it.isNotBlank() }?.let { if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")) formParts(raw) else JsonParser.parseString(it) },
            tokens[token]?.let(users::get),
        )
        return 200 to route.handler(call).let { (it as? Headed)?.apply { headers.forEach(exchange.responseHeaders::add) }?.body ?: it }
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
        "id" to user["_id"], "displayName" to user["username"], "achievements" to JsonArray(), "bio" to user["bio"],
        "updatedAt" to System.currentTimeMillis(), "socialNetworks" to (user["socialNetworks"] ?: JsonArray()), "created" to user["created"],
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

    /**
     * The `client` query parameter is ignored, so every caller gets the two-element `[query,
     * [suggestions]]` form. Bing's osjson and Google's firefox client use that form, but Google's
     * chrome client appends further arrays (descriptions, query URLs) and a metadata object, which
     * never appear here.
     */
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

    /** The phone a Firebase ID token (the stand-in's unsigned JWT) was issued for; 401 for any other token. */
    private fun firebasePhone(token: String): String {
        val claims = runCatching {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
        }.getOrNull()
        val phone = claims?.get("phone_number")?.asString
        if (claims?.getAsJsonObject("firebase")?.get("sign_in_provider")?.asString != "phone" || phone.isNullOrBlank()) {
            throw Failure(401, "firebase-verification/failed")
        }
        return phone
    }

    private fun userWithPhone(phone: String) = users.values.firstOrNull { it["phone"]?.asString == phone }

    private fun linkPhone(user: JsonObject, phone: String) {
        user.addProperty("phone", phone)
        val providers = user.getAsJsonArray("providers")
        if (providers.none { it.asString == "firebase" }) providers.add("firebase")
    }

    /** An answer with response headers (X-Total-Count for the pages the app counts). */
    private class Headed(val headers: Map<String, String>, val body: Any)

    /** An answer with no body (204), as the unfollow and unstar routes give. */
    private object NoContent

    /** A page of a list, with the list's full count. */
    private fun counted(items: JsonArray, total: Int) = Headed(mapOf("X-Total-Count" to total.toString()), items)

    private fun commentOf(call: Call) = comments[call.path["id"]] ?: throw Failure(404, "no such comment")

    private fun ownComment(call: Call) = commentOf(call).also {
        if (it["userId"].asString != call.userOrFail()["_id"].asString) throw Failure(403, "not your comment")
    }

    private fun postComment(call: Call, resourceId: String, parentId: String): JsonObject {
        val me = call.userOrFail()
        val body = call.body!!.asJsonObject
        if (body["text"].asString.isBlank()) throw Failure(400, "empty comment")
        val comment = obj(
            "id" to newId(), "resourceId" to resourceId, "parentId" to parentId, "userId" to me["_id"], "text" to body["text"],
            "commentTitle" to (body["commentTitle"] ?: ""), "reactionType" to body["reactionType"], "isFeatured" to false,
            "isAnonymous" to (call.query["isAnonymous"]?.toBoolean() ?: false), "isDeleted" to false,
            "createdTs" to System.currentTimeMillis() / 1000, "replyIds" to JsonArray(), "votes" to JsonObject(),
        )
        comments[comment["id"].asString] = comment
        resources.firstOrNull { it["id"].asString == resourceId }?.getAsJsonObject("stats")?.let { it.addProperty("commentCount", it["commentCount"].asInt + 1) }
        return commentResponse(comment, call)
    }

    private fun commentResponse(comment: JsonObject, call: Call) =
        obj("success" to true, "id" to comment["id"], "message" to null, "comment" to commentJson(comment, call.user))

    /** A comment as the app reads it: the author hidden when anonymous, the score and the reader's own vote. */
    private fun commentJson(comment: JsonObject, reader: JsonObject?): JsonObject {
        val author = users[comment["userId"].asString]
        val votes = comment.getAsJsonObject("votes")
        return obj(
            "id" to comment["id"], "text" to comment["text"], "parentId" to comment["parentId"], "reactionType" to comment["reactionType"],
            "user" to if (comment["isAnonymous"].asBoolean) obj("id" to "", "displayName" to "", "achievements" to JsonArray())
                else obj("id" to author?.get("_id"), "displayName" to author?.get("username"), "achievements" to JsonArray()),
            "isDeleted" to comment["isDeleted"], "createdTs" to comment["createdTs"], "replyCount" to comment.getAsJsonArray("replyIds").size(),
            "viewCount" to 0, "replyIds" to comment["replyIds"], "status" to 0,
            "score" to votes.entrySet().count { it.value.asString == "upvote" } - votes.entrySet().count { it.value.asString == "downvote" },
            "isAnonymous" to comment["isAnonymous"], "isOwner" to (reader?.get("_id") == comment["userId"]),
            "socialData" to obj("myVote" to reader?.let { votes[it["_id"].asString] }), "localId" to null,
            "commentTitle" to comment["commentTitle"], "isFeatured" to comment["isFeatured"],
        )
    }

    /** A page of first-level comments, newest first, with their replies down to replyLevels levels. */
    private fun commentsPage(firstLevel: List<JsonObject>, parentId: String?, call: Call): Headed {
        val listed = page(firstLevel.reversed().sortedByDescending { it["createdTs"].asLong }, call).map { it.asJsonObject }
        val byId = JsonObject()
        fun add(comment: JsonObject, levels: Int) {
            byId.add(comment["id"].asString, commentJson(comment, call.user))
            if (levels > 0) comment.getAsJsonArray("replyIds").mapNotNull { comments[it.asString] }.forEach { add(it, levels - 1) }
        }
        listed.forEach { add(it, call.query["replyLevels"]?.toInt() ?: 0) }
        val body = obj("firstLevelIds" to JsonArray().apply { listed.forEach { add(it["id"]) } }, "commentsById" to byId, "parentId" to parentId)
        return Headed(mapOf("X-Total-Count" to firstLevel.size.toString()), body)
    }

    private fun notesOf(call: Call) = notes.getOrPut(call.userOrFail()["_id"].asString) { mutableListOf() }

    private fun notesPage(list: List<JsonObject>, call: Call) = obj("data" to page(list, call), "total" to list.size)

    private fun threadInfoOf(call: Call, id: String) = threadInfos.firstOrNull { info ->
        info["userId"] == call.userOrFail()["_id"] && listOf("threadId", "resourceId", "magicChatThreadId").any { info[it]?.takeUnless(JsonElement::isJsonNull)?.asString == id }
    } ?: throw Failure(404, "no such thread")

    private fun magicThreadOf(call: Call) = magicThreads.firstOrNull { it["id"].asString == call.path["threadId"] && it["userId"] == call.userOrFail()["_id"] }
        ?: throw Failure(404, "no such thread")

    /** The text as word-by-word "messageDelta" frames, then the closing frame. */
    private fun stream(text: String, last: JsonObject) =
        (Regex("\\S+\\s*").findAll(text).map { obj("messageDelta" to it.value) } + last).joinToString("\n") { "\"data\": ${gson.toJson(it)}" }

    /** The title and sentences of a page of the served folder at this server's address, or null. */
    private fun pageOf(url: String): Pair<String, List<String>>? {
        val uri = runCatching { URI(url) }.getOrNull() ?: return null
        if (uri.host !in listOf("127.0.0.1", "localhost") || uri.port != http.address.port) return null
        val file = files?.let { File(it, decode(uri.rawPath.orEmpty())).canonicalFile }?.takeIf { it.isFile && it.path.startsWith(files.canonicalPath) } ?: return null
        val document = Jsoup.parse(file, "UTF-8")
        return document.title() to sentencesOf(document.body()?.select("p, li")?.joinToString(" ") { it.text() } ?: document.text())
    }

    private fun servedPages() = files?.walkTopDown()?.filter { it.extension.lowercase() in listOf("html", "htm") }
        ?.mapNotNull { file -> "http://127.0.0.1:${http.address.port}/${file.relativeTo(files).invariantSeparatorsPath}".let { url -> pageOf(url)?.let { url to it } } }
        ?.toList().orEmpty()

    private fun sentencesOf(text: String) = text.split(Regex("(?<=[.!?])\\s+")).map(String::trim).filter(String::isNotEmpty)

    /** The words that carry meaning: four letters or more, the commonest question words left out. */
    private fun words(text: String) = Regex("\\p{L}{4,}").findAll(text.lowercase()).map { it.value }.toSet() - commonWords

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

    // Notifications: the events kept for their owners.
    private val events = mutableListOf<JsonObject>()

    private fun eventData(event: JsonObject): JsonObject = event.getAsJsonObject("data")

    private fun eventJson(event: JsonObject) = obj("type" to event["type"], "data" to eventData(event))

    private fun eventOf(call: Call): JsonObject {
        val me = call.userOrFail()["_id"].asString
        return events.firstOrNull { it["owner"].asString == me && eventData(it)["id"].asString == call.path["eventId"] }
            ?: servedEvent(call) ?: throw Failure(404, "no such event")
    }

    /**
     * An event the backend's operators made (an achievement), by id, from the served folder's events.json
     * (`{"events": [{"type", "data": {"id", ...}}]}`): the reader's own, made when the file was, its
     * preview's address relative to this server.
     */
    private fun servedEvent(call: Call) = served("events.json", "events").firstOrNull { eventData(it)["id"].asString == call.path["eventId"] }?.apply {
        val data = eventData(this)
        if (!data.has("creator")) data.add("creator", userProfile(call.userOrFail()))
        if (!data.has("createdTs")) data.addProperty("createdTs", File(files, "events.json").lastModified())
        if (!data.has("isRead")) data.addProperty("isRead", false)
        data["previewUrl"]?.let { data.addProperty("previewUrl", URI(url).resolve(it.asString).toString()) }
    }

    /** The objects listed under [key] in the served folder's JSON file [name]; none without it. */
    private fun served(name: String, key: String) = files?.let { File(it, name) }?.takeIf { it.isFile }
        ?.let { JsonParser.parseString(it.readText()).asJsonObject.getAsJsonArray(key).map { item -> item.asJsonObject } }.orEmpty()

    private fun promocodeOf(user: JsonObject) = user["_id"].asString.take(8).uppercase()

    private val shares = HashMap<String, String>()

    private fun inviterOffer(user: JsonObject) = obj(
        "offerId" to "promo-inviter", "title" to "Invite friends", "disclaimer" to "Friends join with your code ${promocodeOf(user)}",
        "iconUrl" to "", "reward" to 0, "passiveIncome" to false, "selected" to true, "type" to "invite-friends",
        "data" to obj("promocode" to promocodeOf(user)), "isPassed" to false, "experience" to 0,
    )

    private val searchTimes = ArrayDeque<Long>()

    /** How the reader stands to a user found (followed by me, follows me, friend) and the user's counts. */
    private fun addRelation(profile: JsonObject, reader: JsonObject?, user: JsonObject) {
        val id = reader?.get("_id")
        val follows = user.getAsJsonArray("followers").any { it == id }
        val followed = user.getAsJsonArray("following").any { it == id }
        profile.add("relation", obj("relation" to when {
            follows && followed -> "friend"
            follows -> "followed_by_me"
            followed -> "follows_me"
            else -> "none"
        }, "isStarred" to (reader?.get("starred")?.asJsonArray?.contains(user["_id"]) == true)))
        profile.add("stats", obj("friendCount" to user.getAsJsonArray("friends").size(), "followerCount" to user.getAsJsonArray("followers").size(),
            "followingCount" to user.getAsJsonArray("following").size()))
    }


    /** A served page: its address, title, text, description, last change and the page itself. */
    private class WebPage(val url: String, val title: String, val text: String, val description: String, val date: Instant, val document: Document)

    /** The folder's HTML pages that hold every word of the query, those with it in their title first. */
    private fun foundPages(query: String): List<WebPage> {
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val root = files?.canonicalFile ?: return emptyList()
        return root.walk().filter { it.isFile && it.extension.lowercase() in listOf("html", "htm") }.map { file ->
            val url = url + file.relativeTo(root).invariantSeparatorsPath
            val document = Jsoup.parse(file, "UTF-8", url)
            val text = document.body()?.text().orEmpty()
            val description = document.selectFirst("meta[name=description]")?.attr("content")?.takeIf { it.isNotBlank() } ?: text.take(160)
            WebPage(url, document.title().ifBlank { file.name }, text, description, Instant.ofEpochMilli(file.lastModified()), document)
        }.filter { page -> words.isNotEmpty() && words.all { (page.title + " " + page.text).lowercase().contains(it) } }
            .sortedWith(compareByDescending<WebPage> { page -> words.count { page.title.lowercase().contains(it) } }.thenBy { it.url })
            .toList()
    }

    private fun webSearch(query: Map<String, String>): Pair<Int, String> {
        val now = System.currentTimeMillis()
        while (searchTimes.isNotEmpty() && searchTimes.first() < now - 60_000) searchTimes.removeFirst()
        if (searchTimes.size >= SEARCHES_A_MINUTE) {
            return 429 to "<html><head><title>Unusual traffic</title></head><body><p>Our systems have detected unusual traffic from your " +
                "device. Please try again in a minute.</p></body></html>"
        }
        searchTimes.addLast(now)
        val pages = foundPages(query["q"].orEmpty())
        fun link(target: String) = "/url?q=" + URLEncoder.encode(target, "UTF-8") + "&amp;sa=U"
        fun escape(text: String) = Entities.escape(text)
        val results = when (query["tbm"]) {
            "isch" -> pages.flatMap { page -> page.document.select("img[src]").map { page to it } }.map { (page, image) ->
                "<table class=\"RntSmf\"><tr><td><a href=\"${link(page.url)}\"><img class=\"DS1iW\" src=\"${escape(image.absUrl("src"))}\"></a></td></tr>" +
                    "<tr><td><span class=\"qXLe6d x3G5ab\"><span class=\"fYyStc\">${escape(image.attr("alt").ifBlank { page.title })}</span></span></td></tr></table>"
            }
            "vid" -> pages.flatMap { page -> page.document.select("video").map { page to it } }.map { (page, video) ->
                "<div class=\"Gx5Zad xpd EtOod pkphOe\"><a href=\"${link(page.url)}\"><h3 class=\"zBAuLc l97dzf\"><div class=\"BNeawe vvjwJb AP7Wnd\">" +
                    "${escape(video.attr("title").ifBlank { page.title })}</div></h3></a><div class=\"BNeawe s3v9rd AP7Wnd\">" +
                    "<span class=\"r0bn4c rQMQod\">${escape(hostOf(page.url))}</span><span class=\"r0bn4c rQMQod\"> · </span>" +
                    "<span class=\"r0bn4c rQMQod\">${DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).withZone(ZoneOffset.UTC).format(page.date)}</span></div></div>"
            }
            else -> pages.map { page ->
                "<div class=\"Gx5Zad xpd EtOod pkphOe\"><a href=\"${link(page.url)}\"><h3 class=\"zBAuLc l97dzf\"><div class=\"BNeawe vvjwJb AP7Wnd\">" +
                    "${escape(page.title)}</div></h3></a><div class=\"BNeawe s3v9rd AP7Wnd\">${escape(page.description)}</div></div>"
            }
        }
        val start = query["start"]?.toIntOrNull() ?: 0
        val count = query["num"]?.toIntOrNull() ?: 10
        return 200 to "<html><head><title>${escape(query["q"].orEmpty())}</title></head><body>" + results.drop(start).take(count).joinToString("") + "</body></html>"
    }

    /**
     * The backend's forced upgrade: a request from an app older than the version the served folder's
     * min-client-version.txt names (the X-Client-Version header the app sends) gets 419.
     */
    private fun checkClientVersion(exchange: HttpExchange) {
        val minimum = files?.let { File(it, "min-client-version.txt") }?.takeIf { it.isFile }?.readText()?.trim() ?: return
        val version = exchange.requestHeaders.getFirst("X-Client-Version") ?: return
        fun parts(value: String) = value.split('.').map { it.toIntOrNull() ?: 0 }
        val (app, least) = parts(version) to parts(minimum)
        val order = (0 until maxOf(app.size, least.size)).map { (app.getOrNull(it) ?: 0).compareTo(least.getOrNull(it) ?: 0) }.firstOrNull { it != 0 }
        if (order != null && order < 0) throw Failure(419, "app outdated: $version is older than $minimum")
    }

    private val spaces = HashMap<String, LinkedHashMap<Pair<String, String>, MutableList<String>>>()

    private fun spacesOf(user: JsonObject) = spaces.getOrPut(user["_id"].asString) { LinkedHashMap() }

    /** The public spaces of all users by tag, each with every address they hold. */
    private fun publicSpaces() = spaces.values.flatMap { it.entries }.filter { it.key.first == "public" }
        .groupBy({ it.key.second }, { it.value }).mapValues { (_, lists) -> lists.flatten() }

    private fun spaceJson(key: Pair<String, String>, counter: Int) = obj("type" to key.first, "tag" to key.second, "counter" to counter)

    private fun resourcesAt(urls: List<String>) = urls.mapNotNull { url -> resources.firstOrNull { it["url"].asString == url } }.map(::resourceJson)

    // Weather: the cities of the served folder's weather.json, and one as OpenWeather gives it.
    private fun weatherCities(): List<JsonObject> = files?.let { File(it, "weather.json") }?.takeIf { it.isFile }
        ?.let { JsonParser.parseString(it.readText()).asJsonObject.getAsJsonArray("cities").map { city -> city.asJsonObject } }.orEmpty()

    private fun weatherJson(city: JsonObject, units: String): JsonObject {
        fun temperature(celsius: Double) = when (units) { "metric" -> celsius; "imperial" -> celsius * 9 / 5 + 32; else -> celsius + 273.15 }
        val speed = city["wind_speed"].asDouble.let { if (units == "imperial") it * 2.23694 else it }
        // OpenWeather's current-weather answer also carries fields such as `id`, `dt`, `timezone`,
        // `cod`, `main.pressure`, `temp_min` and `temp_max`. This one holds only the fields built
        // here, so a reader of any other field gets nothing. The temperature and wind units follow
        // OpenWeather's `units` values: `standard` gives kelvin, `metric` gives °C, and `imperial`
        // gives °F with wind in miles per hour (1 m/s times 2.23694).
        return obj("name" to city["name"], "sys" to obj("country" to city["country"]),
            "coord" to obj("lat" to city["lat"], "lon" to city["lon"]),
            "main" to obj("temp" to temperature(city["temp"].asDouble), "feels_like" to temperature(city["feels_like"].asDouble), "humidity" to city["humidity"]),
            "weather" to JsonArray().apply { add(obj("icon" to city["icon"], "description" to city["description"])) },
            "wind" to obj("speed" to speed, "deg" to city["wind_deg"]))
    }

    private class Quote(val symbol: String, val name: String, val type: String, val exchange: String, val previousClose: Float, val price: Float, val volume: Long)

    /** The quotes of the served folder's quotes.csv; none without it. */
    private fun quotes() = files?.let { File(it, "quotes.csv") }?.takeIf(File::isFile)?.readLines().orEmpty().drop(1)
        .map { it.split(',') }.filter { it.size >= 7 }
        .map { Quote(it[0], it[1], it[2], it[3], it[4].toFloat(), it[5].toFloat(), it[6].toLong()) }

    private fun quoteJson(quote: Quote) = (quote.price - quote.previousClose).let { change ->
        obj("symbol" to quote.symbol, "region" to "US", "quoteType" to quote.type, "currency" to "USD", "exchange" to quote.exchange,
            "shortName" to quote.name, "longName" to quote.name, "gmtOffSetMilliseconds" to 0, "regularMarketChange" to change,
            "regularMarketChangePercent" to change / quote.previousClose * 100, "regularMarketPrice" to quote.price,
            "regularMarketDayHigh" to maxOf(quote.price, quote.previousClose), "regularMarketDayLow" to minOf(quote.price, quote.previousClose),
            "regularMarketPreviousClose" to quote.previousClose, "regularMarketOpen" to quote.previousClose, "regularMarketVolume" to quote.volume,
            "marketState" to "REGULAR", "tradeable" to true, "triggerable" to true, "trailingAnnualDividendRate" to 0, "trailingAnnualDividendYield" to 0)
    }

    private fun instrumentJson(quote: Quote) = obj("ticker" to quote.symbol, "type" to quote.type.lowercase(), "url" to "", "name" to quote.name,
        "micCode" to quote.exchange, "image" to "", "category" to quote.type.lowercase(), "industry" to "", "weight" to quote.volume.toString().length)

    /** The instruments whose ticker or name holds the query (of the type asked, if any), the tickers posted first. */
    private fun instruments(call: Call, tickers: List<String>): JsonObject {
        val query = call.query["query"].orEmpty().trim()
        val found = quotes().filter { (call.query["type"].isNullOrEmpty() || it.type.equals(call.query["type"], true)) && (it.symbol.contains(query, true) || it.name.contains(query, true)) }
            .sortedBy { tickers.indexOf(it.symbol).let { index -> if (index < 0) tickers.size else index } }
        return obj("data" to page(found.map(::instrumentJson), call), "total" to found.size)
    }

    private fun dailySummaryJson(resource: JsonObject, points: List<JsonObject>, call: Call): JsonObject {
        val description = resource.getAsJsonObject("contentMeta")?.getAsJsonObject("article")?.get("description")?.asString.orEmpty()
        return obj("id" to "summary-" + resource["id"].asString, "categoryId" to "news", "subcategoryId" to hostOf(resource["url"].asString),
            "title" to resource["title"], "summary" to description, "url" to resource["url"], "resourceId" to resource["id"],
            "mainPoints" to JsonArray().apply { points.forEach { add(it["title"]) } }, "locale" to summaryLocale(call),
            "createdAt" to Instant.ofEpochMilli(resource["createdTs"].asLong).toString())
    }

    /**
     * The locale a daily summary is written in, tagged as the app tags what it stores: the request's language and
     * country where the service writes in them, else its locale of that language, else en_us.
     */
    private fun summaryLocale(call: Call): String {
        val language = call.query["language"].orEmpty().lowercase()
        return SUMMARY_LOCALES.firstOrNull { it == language + "_" + call.query["country"].orEmpty().lowercase() }
            ?: SUMMARY_LOCALES.firstOrNull { it.substringBefore('_') == language } ?: SUMMARY_LOCALES.first()
    }

    // Profile: the user a path names, and the caller's own user where only the owner may act.
    private fun userOf(call: Call) = users[call.path["userId"]] ?: throw Failure(404, "no such user")

    private fun ownUser(call: Call) = userOf(call).also { if (it !== call.userOrFail()) throw Failure(403, "not your profile") }

    /** A page of the users the ids name whose name holds "q", as the caller sees them. */
    private fun circle(call: Call, ids: Iterable<JsonElement>): JsonArray {
        val query = call.query["q"].orEmpty().trim()
        return page(ids.mapNotNull { users[it.asString] }.filter { it["username"].asString.contains(query, true) }.map { userProfile(it).apply { addRelation(this, call.user, it) } }, call)
    }

    /** The parts of a multipart body, by name: file name, content type and the bytes in Base64. */
    private fun formParts(raw: ByteArray): JsonObject {
        val text = String(raw, Charsets.ISO_8859_1)
        val boundary = "--" + text.substringBefore("\r\n").removePrefix("--")
        return JsonObject().apply {
            text.split(boundary).drop(1).filter { it.startsWith("\r\n") }.forEach { part ->
                val headers = part.substringBefore("\r\n\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@forEach
                val data = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                add(name, obj("filename" to Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1),
                    "contentType" to Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1),
                    "data" to Base64.getEncoder().encodeToString(data)))
            }
        }
    }

    companion object {
        private val contentTypes = mapOf(
            "html" to "text/html; charset=utf-8", "htm" to "text/html; charset=utf-8", "xml" to "application/xml; charset=utf-8",
            "rss" to "application/rss+xml; charset=utf-8", "atom" to "application/atom+xml; charset=utf-8", "json" to "application/json; charset=utf-8",
            "txt" to "text/plain; charset=utf-8", "css" to "text/css; charset=utf-8", "js" to "application/javascript; charset=utf-8",
            "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif", "pdf" to "application/pdf",
        )
        private const val MAX_SUGGESTIONS = 8
        private val SUMMARY_LOCALES = listOf("en_us", "zh_tw", "de_de", "fr_fr", "pt_pt", "it_it", "es_es", "ru_ru")
        private const val SEARCHES_A_MINUTE = 10
        private const val SUMMARY_SENTENCES = 3
        private const val ANSWER_SENTENCES = 2
        private const val FOLLOW_UPS = 3
        private val commonWords = setOf("what", "when", "where", "which", "does", "with", "that", "this", "from", "have", "your", "about", "there", "their", "will", "would", "they")
    }
}

fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 8080, args.getOrNull(1)?.let(::File)).start()
    println("Replacement server listening on ${server.url}")
}
