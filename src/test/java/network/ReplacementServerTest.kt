/*
 * Each test starts a new replacement server, so accounts, widgets, sources and chat messages begin
 * empty. Clients are built by client() at the vendor host and reach the server only through the
 * system property. Sources and one widget are sent as raw JSON through post(). Answers are parsed
 * with plain Gson or with the polymorphic feedGson.
 */
package network

import android.app.Application
import api.MagicChatApi
import api.SummaryAiService
import api.WidgetService
import api.WizeAuthService
import app.prefs.PreferencesProvider
import com.bravebex.authorization.api.AuthApi
import com.bravebex.authorization.api.AuthApiRequests
import com.bravebex.evry.ai.aisearch.model.PostMagicChatMessages
import com.bravebex.evry.ai.wizeuser.WizeAuthRequestData
import com.bravebex.evry.ai.wizeuser.WizeProfileLocalDataSource
import com.bravebex.evry.interactions.social.widgets.WidgetType
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.WidgetUnspecified
import com.bravebex.evry.model.data.source.RssSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.data.source.UnspecifiedSource
import com.bravebex.evry.model.local.entity.UTCHMagicChatMessage
import com.bravebex.evry.model.remote.v4.CreateWidgetPostData
import com.bravebex.evry.model.remote.v4.UpdateWidgetPostData
import com.bravebex.evry.model.serializer.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.server.StubServer
import java.time.Instant
import java.util.Date

/**
 * The app's Retrofit interfaces and Gson models, built at the code's hosts and pointed at the
 * replacement server by the bravebex.server setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplacementServerTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        // Every client built in the tests below depends on this setting; stopServer clears it
        // again before stopping the server.
        System.setProperty(BaseRetrofitClient.SERVER_PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        System.clearProperty(BaseRetrofitClient.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun anonymousRegistrationGivesASessionThatSignsInAgain() {
        val authApi = client(AuthApi::class.java)

        val session = authApi.registerAccount().blockingGet()
        val other = authApi.registerAccount().blockingGet()
        // Logging in with the first session's token must give back that same profile, not a new
        // one.
        val again = authApi.loginAccount(AuthApiRequests.BravebexRequest(session.token)).blockingGet()

        assertTrue(session.token.isNotEmpty())
        assertNotEquals(session.profile.id, other.profile.id)
        // Both the id and createdAt match, so the login returns the stored profile rather than an
        // equal-looking new one.
        assertEquals(session.profile.id, again.profile.id)
        assertEquals(session.profile.createdAt, again.profile.createdAt)
    }

    @Test
    fun postedWidgetsComeBackAsTheAppsDecksInTheirOrder() {
        val token = client(AuthApi::class.java).registerAccount().blockingGet().token
        // feedGson is needed because widget decks are polymorphic and chosen by their "type"
        // field.
        val widgets = client(WidgetService::class.java, token, feedGson())
        // The source is created by a raw post, and its returned id ties the batch-created "Space"
        // widget to it.
        val sourceId = post("/v4/sources", """{"title":"Space news","iconUrl":"","type":"rss","data":{"url":"https://space.example/rss"}}""", token)

        val pageId = widgets.createWidget(CreateWidgetPostData.create("Docs", "https://docs.example/", null)!!).blockingGet().rawId!!
        widgets.createWidgetsBatch(listOf(CreateWidgetPostData.create("Space", null, sourceId)!!)).blockingGet()
        // This widget of type "space" is posted directly and comes back as WidgetUnspecified, the
        // factory's default subtype.
        post("/v4/widgets", """{"title":"Mine","type":"space","data":{}}""", token)
        // Docs is created first, but orderIndex 2 moves it behind Space and Mine; the same call
        // also hides it.
        widgets.updateWidget(pageId, UpdateWidgetPostData(isHidden = true, orderIndex = 2)).blockingAwait()
        val decks = widgets.getWidgets().blockingGet()

        assertEquals(listOf("Space", "Mine", "Docs"), decks.map { it.title })
        val feed = decks[0] as WidgetFeed
        assertEquals("https://space.example/rss", (feed.source as RssSource).rssUrl)
        assertTrue(decks[1] is WidgetUnspecified)
        assertTrue((decks[2] as WidgetPage).isFollowed)

        widgets.deleteWidget(pageId).blockingAwait()
        // Deleting by the page's rawId removes only Docs.
        assertEquals(listOf("Space", "Mine"), widgets.getWidgets().blockingGet().map { it.title })
    }

    @Test
    fun postedSourcesComeBackAsTheOnboardingsTopSources() {
        val token = client(AuthApi::class.java).registerAccount().blockingGet().token
        post("/v4/sources", """{"title":"Space news","iconUrl":"","type":"rss","data":{"url":"https://space.example/rss"}}""", token)
        val all = client(SummaryAiService::class.java, token, feedGson()).getAllSources(0, 10, "en", "us", "").blockingGet()

        // The server is fresh, so the one posted source is the whole list.
        assertEquals(1, all.total)
        assertEquals("https://space.example/rss", (all.data.single() as RssSource).rssUrl)
    }

    @Test
    fun widgetsNeedASession() {
        // With no token, client adds no Authorization header, and the 401 answer surfaces as an
        // HttpException that runCatching captures.
        val error = runCatching { client(WidgetService::class.java, gson = feedGson()).getWidgets().blockingGet() }.exceptionOrNull()

        assertEquals(401, (error as HttpException).code())
    }

    @Test
    fun aiChatMessagesPostedToAThreadComeBackWithTheirFields() {
        val exchange = WizeAuthRequestData(client(AuthApi::class.java).registerAccount().blockingGet().token, "", "")
        val wizeStore = WizeProfileLocalDataSource(object : PreferencesProvider {
            override fun get() = RuntimeEnvironment.getApplication().getSharedPreferences("wize", 0)
        })
        // The app token is exchanged for a chat session token, which the preferences-backed store
        // keeps.
        wizeStore.setWizeAccessToken(client(WizeAuthService::class.java).exchangeAuthToken(exchange).blockingGet().sessionToken).blockingAwait()
        // As NetworkModule builds MagicChatApi: the chat client sends the stored chat token.
        val chatClient = WizeRetrofitClient(wizeStore)
        // Nothing else adds auth here, so the chat calls pass only if getChatOkHttpBuilder's
        // client sends the stored chat token.
        val chat = chatClient.getDefaultRxRetrofit("https://dashboard-api.service.example/", chatClient.getChatOkHttpBuilder()).create(MagicChatApi::class.java)
        val message = UTCHMagicChatMessage("m1", "t1", "user", "hi", "2026-01-02T03:04:05Z", "query", emptyList(), emptyList(), listOf("more?"))

        // One post carries two messages, m1 and m2; the next post re-sends id m1 with new text.
        chat.postMessages("t1", PostMagicChatMessages(listOf(message, message.copy(id = "m2", message = "yo")))).blockingAwait()
        chat.postMessages("t1", PostMagicChatMessages(listOf(message.copy(message = "hello")))).blockingAwait()
        val stored = chat.getMessages("t1", 0, 10).blockingGet().body()!!

        // The repost replaced "hi" instead of adding a third message, and the thread now lists it
        // after m2.
        assertEquals(listOf("yo", "hello"), stored.map { it.message })
        // The created string is parsed into a Date at the same instant.
        assertEquals(Date.from(Instant.parse("2026-01-02T03:04:05Z")), stored[1].created)
        assertEquals(listOf("more?"), stored[1].followUpQuestions)
    }

    /**
     * The Authorization header is added only when a token is given, so the same helper also makes
     * signed-out clients.
     */
    private fun <T> client(type: Class<T>, token: String? = null, gson: Gson = Gson()): T {
        val okHttp = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }
        // Overriding getGson hands the given Gson to getDefaultRxRetrofit; without a gson argument
        // it is plain Gson.
        return object : BaseRetrofitClient() {
            override fun getGson() = gson
        }.getDefaultRxRetrofit("https://api.vendor.example/", okHttp).create(type)
    }

    /**
     * The deck and source adapters as AuthenticatedRetrofitClient registers them.
     */
    private fun feedGson(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(FeedDeck::class.java, "type", false, "data").apply {
                // Every widget type except UNSPECIFIED is registered under its key; any other type
                // name falls through to WidgetUnspecified below.
                WidgetType.entries.filter { it != WidgetType.UNSPECIFIED }.forEach { registerSubtype(it.dataClass, it.key) }
            }.registerDefaultSubtype(WidgetUnspecified::class.java),
        )
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(Source::class.java, "type", true, "data").apply {
                // Sources follow the same pattern: any type without a registration becomes
                // UnspecifiedSource.
                SourceType.entries.filter { it != SourceType.UNSPECIFIED }.forEach { registerSubtype(it.sourceClass, it.key) }
            }.registerDefaultSubtype(UnspecifiedSource::class.java),
        )
        .create()

    private fun post(path: String, json: String, token: String): String {
        // The leading slash is dropped so it does not double the one server.url ends with;
        // "/v4/sources" becomes "v4/sources".
        val request = Request.Builder().url(server.url + path.drop(1)).header("Authorization", "Bearer $token")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        // Returns the "id" of the created object, which callers use to link other records to it.
        return JsonParser.parseString(body).asJsonObject["id"].asString
    }
}
