/*
 * Runs the app's AI page chat, AI search, thread list, assistant, subscription and locale screens
 * under Robolectric against a local StubServer that serves HTML pages written into a temporary
 * folder. Before each test, signIn writes the pages, starts the server, points the network clients
 * at it and prepares an account. Each test then launches FlatActivity, routes to a screen through
 * Router, and reads the decor view again through a lambda on every poll. Helpers walk the view
 * tree for shown texts, rows and ids. awaitText waits through waitFor and then asserts, so a
 * timeout reports the texts that were on screen.
 */
package com.bravebex.evry.ai

import android.content.Intent
import android.content.ClipboardManager
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor
import com.bravebex.evry.ai.magicchat.adapter.MagicChatMessagesAdapter
import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor
import com.bravebex.evry.ai.summary.model.AiSummaryRemoteDataSource
import com.bravebex.evry.ai.threadinfo.ThreadInfoCoordinator
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.navigation.AiAssistantSettingsDestination
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.navigation.LocaleSettingsDestination
import com.bravebex.evry.navigation.TabScreens
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.ai.trial.TrialInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.navigation.AiSummaryChatDestination
import com.bravebex.evry.navigation.ScreensInteractor
import di.getInstance
import injection.Injector
import io.reactivex.schedulers.Schedulers
import java.io.File
import network.BaseRetrofitClient
import network.shown
import network.waitFor
import network.waitForValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import routing.Router
import stubs.server.StubServer

/**
 * The AI page chat and the AI search, as a signed-in user with an account reaches them (the sign-in
 * itself is the Firebase stand-in's, which refuses, so the user's provider is stored as a sign-in
 * leaves it). The replacement server serves two pages as an outside site and answers from them.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AiChatAndSearchTest {
    /**
     * The folder's root is what StubServer serves; tests may add files to it after the server has
     * started, as the feed test does with feed.xml.
     */
    @get:Rule val folder = TemporaryFolder()
    /**
     * Set in signIn and stopped in stopServer; tests read server.url to build page links and
     * server.answered to see which request paths were served.
     */
    private lateinit var server: StubServer
    private lateinit var injector: Injector

    /**
     * The order matters: the pages and the server exist before the property points the clients at
     * server.url, and that happens before any interactor below makes a call.
     */
    @Before
    fun signIn() {
        // The awaited texts throughout are whole sentences from these two paragraphs, so any
        // answer can be traced back to the page it came from.
        File(folder.root, "solar.html").writeText("<html><head><title>Solar panels</title></head><body><p>Solar panels turn sunlight " +
            "into electricity. A typical roof system costs about eight thousand dollars. Most panels keep working for twenty five years.</p></body></html>")
        File(folder.root, "wind.html").writeText("<html><head><title>Wind turbines</title></head><body><p>Wind turbines turn moving air " +
            "into electricity. A small home turbine needs steady wind of about five meters a second.</p></body></html>")
        // Port 0 is passed, so the port actually in use is read back only through server.url.
        server = StubServer(0, folder.root).start()
        System.setProperty(BaseRetrofitClient.SERVER_PROPERTY, server.url)
        injector = (RuntimeEnvironment.getApplication() as MainApp).injector
        // Each network-bound step is subscribed on the io scheduler and blocked on, so it finishes
        // before the next step and before any activity launches.
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        injector.getInstance(AuthBravebexLocalDataSource::class).saveProviders(listOf("firebase")).blockingAwait()
        injector.getInstance(WizeProfileInteractor::class).createWizeProfile().subscribeOn(Schedulers.io()).blockingAwait()
    }

    @After
    fun stopServer() {
        // The property is cleared before the server stops, so later code in the same JVM does not
        // keep a URL that no longer answers.
        System.clearProperty(BaseRetrofitClient.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun pageChatSummarizesThePageAndAnswersFromIt() {
        val root = openChat()
        awaitText(root, "Solar panels turn sunlight into electricity.")
        // With the input still empty, the send button does not take clicks.
        assertFalse(root().findViewWithId<View>("sendMessageButton").isClickable)
        root().findViewWithId<TextView>("messageInputEditText").setText("How much does a roof system cost?")
        root().findViewWithId<View>("sendMessageButton").performClick()
        awaitText(root, "A typical roof system costs about eight thousand dollars.")
    }

    /** A For You item's AI summary button (the server read the item from a feed) opens its page's chat. */
    @Test
    fun feedItemsAiSummaryButtonOpensItsPageChat() {
        // The feed's one item links to solar.html on this server, so its AI summary must show the
        // solar page's text.
        File(folder.root, "feed.xml").writeText("<rss version=\"2.0\"><channel><title>Energy</title>" +
            "<item><title>Solar panels</title><link>${server.url}solar.html</link></item></channel></rss>")
        // The id that addSource returns ties the widget created next to this feed.
        val sourceId = injector.getInstance(SourceInteractor::class).addSource("Energy", "", server.url + "feed.xml", SourceType.RSS).subscribeOn(Schedulers.io()).blockingGet()
        injector.getInstance(WidgetsInteractor::class).createWidget("Energy", null, sourceId).subscribeOn(Schedulers.io()).blockingGet()
        val root = launch().window.decorView
        // The view is looked up on every call and may be null until the feed item has been laid
        // out, hence the safe call when waiting.
        val button = { root.findViewById<View>(root.resources.getIdentifier("aiSummaryButton", "id", root.context.packageName)) }
        waitFor("the AI summary button") { button()?.isShown == true }
        button()!!.performClick()
        awaitText({ root }, "Solar panels turn sunlight into electricity.")
    }

    @Test
    fun pageChatScrollsToTheLatestAnswer() {
        val root = openChat()
        // Walks the tree breadth-first: generateSequence yields one level of views at a time, and
        // ifEmpty(null) ends the sequence below the leaves. Unlike texts, it does not check
        // isShown.
        fun textStarting(start: String) = generateSequence(listOf(root())) { views -> views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().firstOrNull { it is TextView && it.text.startsWith(start) }
        awaitText(root, "Solar panels turn sunlight into electricity.")
        // Each question once the answer before it is in (the summary holds every sentence, an answer starts with its own);
        // send is tapped again while the chat has not taken the question (it empties the input when it does).
        listOf("How much does a roof system cost?" to "A typical roof system costs about eight thousand dollars.",
            "How many years do most panels keep working?" to "Most panels keep working for twenty five years.").forEach { (question, answer) ->
            root().findViewWithId<TextView>("messageInputEditText").setText(question)
            // Send is clicked on polls 0, 20, 40 and so on, not on every poll, so a question the
            // chat has already taken is not sent twice.
            var taps = 0
            waitFor("the question taken", { shown(root()) }) {
                if (taps++ % 20 == 0) root().findViewWithId<View>("sendMessageButton").performClick()
                root().findViewWithId<TextView>("messageInputEditText").text.isEmpty()
            }
            waitFor("the answer $answer", { shown(root()) }) { textStarting(answer) != null }
        }
        // Both answers are in; the newest one having a visible rect means the list has scrolled
        // down to it.
        awaitText(root, "Most panels keep working for twenty five years.")
        val answer = textStarting("Most panels")!!
        assertTrue(answer.getGlobalVisibleRect(android.graphics.Rect()))
    }

    @Test
    fun pageChatPastTheTrialOffersAiProAndAsksNothing() {
        val trial = injector.getInstance(TrialInteractor::class)
        // beforeOpening runs after launch and before navigation, so the 13 counted searches are
        // stored before the chat screen opens.
        val root = openChat { repeat(13) { trial.incrementSearchCount().blockingGet() } }
        awaitText(root, "Solar panels turn sunlight into electricity.")
        waitFor("the AI Pro banner") { root().findViewWithId<View>("subButton").isShown }
        assertTrue(root().findViewWithId<View>("subButton").isShown)
        // No clear summary shows below the blurred one (the message list holds one); the blurred summary is
        // wrapped to the screen's width and stays above the AI Pro banner.
        assertFalse(texts(root()).filter { it.contains("sunlight") }.toString(), texts(root()).count { it.contains("sunlight") } > 1)
        assertTrue(root().findViewWithId<View>("blurredText").bottom <= root().findViewWithId<View>("aiSubLayout").top)
        root().findViewWithId<TextView>("messageInputEditText").setText("How much does a roof system cost?")
        // Past the trial the send is refused at once (AiChatPresenter.onAskChatClicked shows the gate).
        root().findViewWithId<View>("sendMessageButton").performClick()
        // Runs whatever is queued on the main looper, so an answer posted after the click would
        // already be on screen.
        ShadowLooper.idleMainLooper()
        // Texts holding "sunlight" are skipped because the blurred summary holds every sentence,
        // including the price one.
        assertFalse(texts(root()).any { it.contains("eight thousand dollars.") && !it.contains("sunlight") })
    }

    @Test
    fun aiSearchAnswersFromTheServedPagesAndCountsTheSearch() {
        val activity = launch()
        // The home bar's "Ask AI" field is laid out where it can be seen, and its tap opens the AI search.
        val askAi = waitForValue("the Ask AI field") { runCatching { activity.window.decorView.findViewWithId<TextView>("searchTextView") }.getOrNull()
            ?.takeIf { it.getGlobalVisibleRect(android.graphics.Rect()) && it.text.toString() == "Ask AI" } }
        assertTrue(askAi.getGlobalVisibleRect(android.graphics.Rect()) && askAi.text.toString() == "Ask AI")
        (askAi.parent as View).performClick()
        val root = { activity.window.decorView }
        waitFor("the AI search") { runCatching { root().findViewWithId<SearchView>("searchView") }.getOrNull()?.isShown == true }
        root().findViewWithId<SearchView>("searchView").setQuery("How much wind does a home turbine need?", true)
        awaitText(root, "A small home turbine needs steady wind of about five meters a second.")
        // Exactly one search is counted for one submitted query.
        assertEquals(1, injector.getInstance(TrialInteractor::class).getSearchCount().blockingGet())
    }

    @Test
    fun aiSearchAnswerCarriesFollowUpsCopyAndALinkToThePageItDrewOn() {
        val root = search("How much wind does a home turbine need?")
        // This is the opening of a follow-up suggestion shown under the answer.
        awaitText(root, "What about ")
        // The search takes no question while a reply still streams: the follow-up is tapped once the reply has ended
        // and the app has shown the thread's newest page in place of the streamed placeholder.
        fun last(prefix: String) = server.answered.indexOfLast { it.startsWith(prefix) }
        // Collects the adapter of every MagicChatMessagesAdapter list in the tree, depth-first.
        fun lists(view: View): List<MagicChatMessagesAdapter> = listOfNotNull((view as? RecyclerView)?.adapter as? MagicChatMessagesAdapter) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        // A reply has ended when the ask count matches, a thread fetch came after the last ask,
        // and no list still holds the temporary assistant item; after the follow-up, asks is 2.
        fun awaitReplyEnd(asks: Int) = waitFor("the reply's end", { shown(root()) }) {
            server.answered.count { it.startsWith("/magic-chat/ask/") } == asks && last("/magic-chat/thread/") > last("/magic-chat/ask/") &&
                lists(root()).flatMap { it.items }.none { it.id == "id-temp-assistant" }
        }
        awaitReplyEnd(1)
        root().findViewWithId<ViewGroup>("followUpRecyclerView").getChildAt(0).performClick()
        // The follow-up's own answer is read, once its reply has ended and the list shows it.
        awaitReplyEnd(2)
        awaitText(root, "Wind turbines turn moving air into electricity.")
        // findViewById returns the first copyView it meets in the tree.
        root().findViewWithId<View>("copyView").performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        waitFor("the copied answer") { clipboard.primaryClip != null }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("five meters a second"))
        root().findViewWithId<View>("googleTextView").performClick()
        // The link to wind.html proves the answer was drawn from that page.
        awaitText(root, server.url + "wind.html")
    }

    @Test
    fun aiSearchHistoryOpensAThreadAndDeletesAnother() {
        // The first answer is awaited before the second search, so two threads exist when the
        // history opens.
        search("How much wind does a home turbine need?").also { awaitText(it, "five meters a second.") }
        val root = search("How long do solar panels keep working?")
        awaitText(root, "Most panels keep working for twenty five years.")
        root().findViewWithId<View>("historyButton").performClick()
        awaitText(root, "How much wind does a home turbine need?")
        textView(root(), "How much wind does a home turbine need?").findRow().performClick()
        awaitText(root, "five meters a second.")
        root().findViewWithId<View>("historyButton").performClick()
        awaitText(root, "How long do solar panels keep working?")
        textView(root(), "How long do solar panels keep working?").findRow().findViewWithId<View>("actionView").performClick()
        // getThreads(0, 10) reads the first page of up to ten threads; one is left once the delete
        // has gone through.
        waitFor("the thread deleted") { injector.getInstance(MagicChatInteractor::class).getThreads(0, 10).blockingGet().itemList.size == 1 }
        val threads = injector.getInstance(MagicChatInteractor::class).getThreads(0, 10).blockingGet().itemList
        assertEquals(listOf("How much wind does a home turbine need?"), threads.map { it.name })
    }

    @Test
    fun aiThreadsListOpenDeleteAndLoadTheNextPage() {
        val resources = injector.getInstance(ResourcesInteractor::class)
        val summaries = injector.getInstance(AiSummaryRemoteDataSource::class)
        (1..31).forEach { n ->
            val resource = resources.loadOrCreateResource(server.url + "solar.html?$n", "Page $n", "", emptyList()).subscribeOn(Schedulers.io()).blockingGet()
            val info = injector.getInstance(MagicChatInteractor::class).getThreadInfo(resource, "Page $n").blockingGet()
            summaries.requestThread(info.threadId).blockingAwait()
        }
        val activity = launch()
        injector.getInstance(Router::class).navigateTo(TabScreens.DASHBOARD(0))
        val root = { activity.window.decorView }
        // Page 31 is on screen before any scrolling; Page 1 is reached only by scrolling, so with
        // 31 threads the list must load more than its first page.
        awaitText(root, "Page 31")
        // scrollBy returns Unit, so let { false } keeps the condition false, and each poll scrolls
        // 2000 pixels further until Page 1 shows.
        waitFor("the row Page 1") { texts(root()).any { it == "Page 1" } || root().findViewWithId<RecyclerView>("recyclerView").scrollBy(0, 2000).let { false } }
        textView(root(), "Page 1").findRow().findViewWithId<View>("deleteButton").performClick()
        @Suppress("UNCHECKED_CAST") // the popup menu's window: WindowManagerGlobal holds every window's root
        val windows = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }
            .get(it.getMethod("getInstance").invoke(null)) as List<View> }
        // The popup menu is taken to be the newest window, the last one in the list.
        waitFor("the row's menu") { "Delete" in texts(windows.last()) }
        // Climbs from the "Delete" text to the view that sits directly in the ListView, because
        // that row is what performItemClick needs.
        val row = generateSequence(textView(windows.last(), "Delete")) { it.parent as? View }.first { it.parent is ListView }
        (row.parent as ListView).let { it.performItemClick(row, it.getPositionForView(row), 0) }
        // Both the stored total, 31 minus 1, and the rows on screen must reflect the delete.
        waitFor("the thread deleted") { injector.getInstance(ThreadInfoCoordinator::class).getAllThreadInfos(0, 50).subscribeOn(Schedulers.io()).blockingGet().total == 30 &&
            texts(root()).none { it == "Page 1" } }
        assertEquals(30, injector.getInstance(ThreadInfoCoordinator::class).getAllThreadInfos(0, 50).subscribeOn(Schedulers.io()).blockingGet().total)
        // Every page served solar.html, so Page 2's chat shows the solar summary.
        textView(root(), "Page 2").performClick()
        awaitText(root, "Solar panels turn sunlight into electricity.")
    }

    @Test
    fun premiumAssistantsStayLockedForAnUnpaidUser() {
        val activity = launch()
        injector.getInstance(Router::class).navigateTo(AiAssistantSettingsDestination)
        val root = { activity.window.decorView }
        awaitText(root, "Analyst")
        // The assistants listed are the user's own chat bots, not the public ones.
        assertTrue(server.answered.any { it.startsWith("/chatbots?") && "isPublic=false" in it })
        textView(root(), "Analyst").findRow().performClick()
        awaitText(root, "Purchases are not available on this device")
        // After the tap the stored assistant's id has not changed.
        assertEquals("", injector.getInstance(SettingsInteractor::class).observeAssistant().blockingFirst().id)
    }

    @Test
    fun buyingAiProStopsAtBillingWhichAnswersUnpaid() {
        val activity = launch()
        injector.getInstance(Router::class).navigateTo(AiSubscriptionTutorialDestination(false))
        val root = { activity.window.decorView }
        awaitText(root, "Purchases are not available on this device")
        root().findViewWithId<View>("aiSubButton").performClick()
        // The toast is what billing reports with no products.
        waitFor("billing's answer") { ShadowToast.getTextOfLatestToast() == "Products list is empty!" }
        assertEquals("Products list is empty!", ShadowToast.getTextOfLatestToast())
        assertFalse(injector.getInstance(BillingInteractor::class).observeIsAiProUser().blockingFirst())
    }

    @Test
    fun aChosenLocaleUpdatesTheFinWizeProfile() {
        val finWize = injector.getInstance(FinWizeUserInteractor::class)
        // Before any locale is picked, the profile's language is en.
        assertEquals("en", finWize.createOrUpdateUser().blockingGet().language)
        val activity = launch()
        injector.getInstance(Router::class).navigateTo(LocaleSettingsDestination)
        val root = { activity.window.decorView }
        awaitText(root, "Spanish (ES)")
        assertTrue(root().findViewWithId<View>("titleTextView").getGlobalVisibleRect(android.graphics.Rect()))
        textView(root(), "Spanish (ES)").findRow().performClick()
        waitFor("the profile's language") { finWize.loadUser().blockingGet().language == "es" }
        // Picking Spanish (ES) sets both language and country to es.
        assertEquals("es" to "es", finWize.loadUser().blockingGet().let { it.language to it.country })
    }

    /**
     * Opens the AI search through the screens' router, submits the query once the search view is
     * shown, and returns a lambda over the decor view.
     */
    private fun search(query: String): () -> View {
        val activity = launch()
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class).search())
        waitFor("the AI search") { runCatching { activity.window.decorView.findViewWithId<SearchView>("searchView") }.getOrNull()?.isShown == true }
        activity.window.decorView.findViewWithId<SearchView>("searchView").setQuery(query, true)
        return { activity.window.decorView }
    }

    /**
     * Depth-first search for the first shown TextView with exactly this text. The recursive calls
     * throw rather than return null, so runCatching turns a miss in one child into null and the
     * search goes on to the next child.
     */
    private fun textView(view: View, text: String): View = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { runCatching { textView(view.getChildAt(it), text) }.getOrNull() }
        else -> null
    } ?: throw AssertionError("no shown text $text")

    /**
     * Climbs parents until the parent's id is recyclerView, so the row is the direct child of that
     * list. A view outside any such list climbs to the root, whose parent is not a View, and the
     * cast fails.
     */
    private fun View.findRow(): View = if ((parent as View).id == resources.getIdentifier("recyclerView", "id", context.packageName)) this else (parent as View).findRow()

    /**
     * The resource for solar.html is created or loaded before launch, so the chat route has a real
     * resource id and title.
     */
    private fun openChat(beforeOpening: () -> Unit = {}): () -> View {
        val resource = injector.getInstance(ResourcesInteractor::class)
            .loadOrCreateResource(server.url + "solar.html", "Solar panels", "", emptyList()).subscribeOn(Schedulers.io()).blockingGet()
        val activity = launch()
        beforeOpening()
        injector.getInstance(Router::class).navigateTo(AiSummaryChatDestination.create(resource.id, resource.title.orEmpty()))
        return { activity.window.decorView }
    }

    /**
     * setup() takes the launcher activity through create, start and resume until it is visible,
     * and get() returns it.
     */
    private fun launch() = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()

    private fun awaitText(root: () -> View, text: String) {
        waitFor("the text $text", { shown(root()) }) { texts(root()).any { it.contains(text) } }
        assertTrue("${texts(root())}", texts(root()).any { it.contains(text) })
    }

    /**
     * Collects shown TextView texts depth-first, in layout order; hidden views are left out.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The id is resolved by name in the app's package, and the !! throws when no such view is in
     * the tree; callers use runCatching around this while a view may not exist yet.
     */
    private fun <T : View> View.findViewWithId(name: String): T =
        findViewById<T>(resources.getIdentifier(name, "id", RuntimeEnvironment.getApplication().packageName))!!
}
