package com.bravebex.evry.activities

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.R
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.source.SourceType
import android.content.ClipboardManager
import android.content.Context
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import network.ReplacementServerRule
import network.signedInStart
import network.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The home feeds as a user with an account reaches them, on a phone's screen, through the app's own
 * buttons: the For You page's header and, through its widgets button, a custom RSS feed that becomes
 * a home tab. The outside site (a page naming its RSS feed) is a folder the replacement server serves.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class FlatActivityFeedsTest {
    private val site = Files.createTempDirectory("site").toFile().apply { deleteOnExit() }

    @get:Rule val server = ReplacementServerRule(site)

    private lateinit var activity: FlatActivity

    private val injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector

    private fun signIn() {
        signedInStart()
    }

    /** A home widget showing an RSS source, created and fetched again as the custom feed screen does. */
    private fun addFeedWidget(title: String) {
        val sources = injector.getInstance(SourceInteractor::class)
        val sourceId = sources.addSource(title, "", "${server.server.url}feed.xml", SourceType.RSS).subscribeOn(Schedulers.io()).blockingGet()
        val widgets = injector.getInstance(WidgetsInteractor::class)
        widgets.createWidget(title, null, sourceId).subscribeOn(Schedulers.io()).blockingGet()
        widgets.observeWidgetItems().subscribeOn(Schedulers.io()).blockingGet()
    }

    /** Signed in, a feed of one item ("Fish market reopens") shown in a home widget of that title; the server's address. */
    private fun addFishMarketFeed(title: String): String {
        val origin = server.server.url.removeSuffix("/")
        site.resolve("feed.xml").writeText("""<rss version="2.0"><channel><title>Harbor</title>
            <item><title>Fish market reopens</title><link>$origin/market.html</link></item></channel></rss>""")
        signIn()
        addFeedWidget(title)
        return origin
    }

    private fun launchHome() {
        if (!::activity.isInitialized) signIn()
        activity = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        waitFor("the daily summary") { shown().any { it is TextView && it.text.contains("Here is your daily summary") } }
    }

    /** The home's header comes down and its Home widgets button opens the widgets screen's Add feed page. */
    private fun openAddFeed() {
        launchHome()
        tap(view(R.id.swipeActionButton))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        view(R.id.widgetsButton).performClick()
        waitFor("the widgets screen") { shown().any { it is TextView && it.text.toString() == "Add feed" } }
        tapText("Add feed")
    }

    private fun shown(view: View = activity.window.decorView) = network.shown(view)

    private fun view(id: Int) = shown().first { it.id == id }

    private fun tapText(text: String) = tap(shown().first { it is TextView && it.text.toString() == text })

    private fun waitFor(what: String, condition: () -> Boolean) = network.waitFor(what, { shown() }, condition)

    /**
     * The For You daily summary card: the quotes are the index prices of the quotes site, their change
     * computed from the close.
     */
    @Test
    fun dailySummaryCardShowsQuotes() {
        site.resolve("quotes.csv").writeText("symbol,name,type,exchange,previousClose,price,volume\n" +
            "^GSPC,S&P 500,INDEX,SNP,5000,5050,100\n^DJI,Dow Jones,INDEX,DJI,40000,39600,100\n")
        launchHome()
        waitFor("the quotes") { shown().filter { it.id == R.id.changeTextView }.map { (it as TextView).text.toString() }.sorted() == listOf("+1.00%", "-1.00%") }
        assertTrue(shown().any { it.id == R.id.priceTextView && (it as TextView).text.toString() == "39600.0" })
    }

    /**
     * The card's main points are the titles the server read from a feed, in the locale the app asked
     * for and stores them under (the server answered "en" and the app read "en_us": no points).
     */
    @Test
    fun dailySummaryCardShowsMainPointsOfTheFeedsRead() {
        val origin = addFishMarketFeed("Harbor")
        waitFor("the feed read") { java.net.URL("$origin/v4/summary-resources").readText().contains("Fish market reopens") }
        launchHome()
        waitFor("the main points") { shown().any { it.id == R.id.mainPointsTextView && (it as TextView).text.toString() == "⚡ Fish market reopens" } }
    }

    /** Each header card lies below the one before it, whole, inside the screen. */
    @Test
    fun forYouHeaderShowsItsCardsOneUnderAnother() {
        launchHome()
        assertFalse(shown().any { it.id == R.id.tryAgainButtonView })
        tap(view(R.id.swipeActionButton))
        waitFor("the pulled-down header") { IntArray(2).also(view(R.id.statsLayout)::getLocationOnScreen)[1] >= 0 }
        val cards = listOf(R.id.dateTextView, R.id.statsLayout, R.id.weatherWidget).map { id ->
            IntArray(2).also(view(id)::getLocationOnScreen).let { (x, y) -> android.graphics.Rect(x, y, x + view(id).width, y + view(id).height) }
        }
        val (date, stats, weather) = cards
        assertTrue("$cards", stats.bottom <= weather.top && weather.bottom <= date.top && cards.all { it.width() > 0 && it.top >= 0 })
    }

    /**
     * Add feed with a site's address, the feed the page names is found on it, named, saved: the home
     * gets a tab of that name listing the feed's items, which the server read from the feed.
     */
    @Test
    fun customRssFeedBecomesHomeTabWithItsItems() {
        val origin = server.server.url.removeSuffix("/")
        site.resolve("news.html").writeText("""<html><head><title>Harbor News</title>
            <link rel="alternate" type="application/rss+xml" title="Harbor headlines" href="/feed.xml"></head><body></body></html>""")
        site.resolve("feed.xml").writeText("""<rss version="2.0"><channel><title>Harbor News: headlines</title><link>$origin/news.html</link>
            <description>News from the harbor</description><item><title>Ferry timetable changes in spring</title><link>$origin/ferry.html</link>
            <description>New departures</description></item></channel></rss>""")
        openAddFeed()
        (view(androidx.appcompat.R.id.search_src_text) as TextView).text = "$origin/news.html"
        waitFor("the site search") { shown().any { it.id == R.id.sourceDomainsLayout } }
        tapText("Add your feed")
        waitFor("the feed search page") { shown().any { it is WebView } }
        val webView = shown().filterIsInstance<WebView>().single()
        shadowOf(webView).run {
            webViewClient.onPageStarted(webView, lastLoadedUrl, null)
            webViewClient.onPageFinished(webView, lastLoadedUrl)
        }
        waitFor("the found feed") { shown().any { it is TextView && it.text.toString() == "Feeds found: 1" } }
        view(R.id.selectFeedsButton).performClick()
        waitFor("the name field") { shown().any { it.id == R.id.feedNameEditText } }
        (view(R.id.feedNameEditText) as TextView).text = "Harbor headlines"
        view(R.id.saveFeedButton).performClick()
        waitFor("the return to the feed search") { shown().any { it.id == R.id.selectFeedsButton } }
        activity.onBackPressed()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        activity.onBackPressed()
        waitFor("the feed's tab") { shown().any { it is TextView && it.text.toString() == "Harbor headlines" } }
        tapText("Harbor headlines")
        waitFor("the feed's item") { shown().any { it is TextView && it.text.toString() == "Ferry timetable changes in spring" } }
    }

    /** A feed item's menu (on For You, which lists the resources the server read from a feed) copies the item's link. */
    @Test
    fun feedItemMenuCopiesTheLink() {
        val origin = addFishMarketFeed("Harbor headlines")
        launchHome()
        waitFor("the feed's item") { shown().any { it.id == R.id.itemMenuButton } }
        shown().first { it.id == R.id.itemMenuButton }.performClick()
        waitFor("the item's menu") { network.shown(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView).any { it is TextView && it.text.toString() == "Copy link" } }
        tap(shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == "Copy link" })
        waitFor("the copy's toast") { ShadowToast.getTextOfLatestToast() == "Link copied" }
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("$origin/market.html", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    /** Top feeds' View all lists the sources the server holds; a row's add button makes it a home widget. */
    @Test
    fun topSourceAddedFromItsListBecomesHomeWidget() {
        signIn()
        injector.getInstance(SourceInteractor::class).addSource("Harbor News", "", "${server.server.url}feed.xml", SourceType.RSS)
            .subscribeOn(Schedulers.io()).blockingGet()
        openAddFeed()
        waitFor("the top feeds") { shown().any { it is TextView && it.text.toString() == "Top feeds" } }
        tap(shown().filter { it.id == R.id.moreButton }[1])
        waitFor("the source's row") { shown().any { it is TextView && it.text.toString() == "Harbor News" } }
        val row = shown().first { it is TextView && it.text.toString() == "Harbor News" }.parent as View
        tap(row.findViewById(R.id.actionImageView)!!)
        val widgets = injector.getInstance(WidgetsInteractor::class)
        waitFor("the source's widget") { widgets.observeWidgetItems().subscribeOn(Schedulers.io()).blockingGet().any { it.title == "Harbor News" } }
    }

    /** The save-to-space sheet (the browser menu's bookmark button) quick-saves the page to the user's private space on the server. */
    @Test
    fun saveToSpaceSheetQuickSavesThePage() {
        launchHome()
        activity.injector.getInstance(routing.Router::class).navigateTo(com.bravebex.evry.navigation.SaveToSpaceScreen("${server.server.url}news.html", ""))
        val sheet = { shown(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView ?: activity.window.decorView) }
        waitFor("the save sheet") { sheet().any { it is TextView && it.text.toString() == "Saved for later" } }
        tap(sheet().first { it is TextView && it.text.toString() == "Saved for later" })
        waitFor("the save's toast") { ShadowToast.getTextOfLatestToast() == "Page saved for later" }
        val spaces = injector.getInstance(com.bravebex.evry.interactions.social.spaces.SpacesInteractor::class)
            .getOwnSpaces(0).subscribeOn(Schedulers.io()).blockingGet().items
        assertEquals(listOf(1), spaces.map { it.counter })
    }

    /** The dashboard's Spaces tab lists the user's spaces; a space's page lists the resources saved to it, by their ids. */
    @Test
    fun ownSpaceListsItsSavedResource() {
        site.resolve("feed.xml").writeText("""<rss version="2.0"><channel><title>Harbor</title>
            <item><title>Fish market reopens</title><link>${server.server.url}market.html</link></item></channel></rss>""")
        launchHome()
        addFeedWidget("Harbor headlines")
        val resource = injector.getInstance(com.bravebex.evry.interactions.social.resources.ResourcesInteractor::class)
            .loadResourceByUrlWithFallback("${server.server.url}market.html").subscribeOn(Schedulers.io()).blockingGet()
        injector.getInstance(com.bravebex.evry.interactions.social.spaces.SpacesInteractor::class)
            .addResourceToSpace(com.bravebex.evry.model.data.Space.toVisibility(false), resource.id, "Harbor reading").subscribeOn(Schedulers.io()).blockingAwait()
        activity.injector.getInstance(routing.Router::class).navigateTo(com.bravebex.evry.navigation.TabScreens.DASHBOARD(2))
        waitFor("the own space") { shown().any { it is TextView && it.text.toString() == "Harbor reading" } }
        tapText("Harbor reading")
        waitFor("the space's resource") { shown().any { it is TextView && it.text.toString() == "Fish market reopens" } }
    }

    /** Add feed's Top spaces lists the public spaces users saved to; a tap on one makes it a home widget. */
    @Test
    fun topSpaceAddedFromAddFeedBecomesHomeWidget() {
        launchHome()
        injector.getInstance(com.bravebex.evry.interactions.social.spaces.SpacesInteractor::class)
            .addResourceToSpace(com.bravebex.evry.model.data.Space.toVisibility(false), "${server.server.url}news.html", "Harbor reading")
            .subscribeOn(Schedulers.io()).blockingAwait()
        openAddFeed()
        waitFor("the top space") { shown().any { it is TextView && it.text.toString() == "Harbor reading" } }
        tap(shown().last { it is TextView && it.text.toString() == "Harbor reading" })
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        activity.onBackPressed()
        waitFor("the space's home tab") { shown().any { it.id == android.R.id.text1 && (it as TextView).text.toString() == "Harbor reading" } }
    }

    /**
     * In the AI mode (social features not limited) Add feed shows Platforms and widgets, whose View all opens the
     * platforms screen: it lists the platforms of the served folder's platforms.json, and a tap adds one to the home.
     */
    @Test
    fun platformsAndWidgetsOpenFromAddFeedInAiMode() {
        site.resolve("platforms.json").writeText("""{"platforms": [{"id": "forum", "category": "social", "title": "Harbor forum", "url": "forum.html"}]}""")
        signIn()
        injector.getInstance(SettingsInteractor::class).setBrowserMode(app.settings.BrowserMode.FinWizeMode).blockingAwait()
        openAddFeed()
        waitFor("the platforms section") { shown().any { it is TextView && it.text.toString() == "Platforms and widgets" } }
        tap(shown().filter { it.id == R.id.moreButton }[0])
        waitFor("the platforms screen's platform") {
            shown().any { it.id == R.id.titleTextView && it.isShown && (it as TextView).text.toString() == "Platforms and widgets" } &&
                shown().any { it.id == R.id.titleTextView && (it as TextView).text.toString() == "Harbor forum" }
        }
        tapText("Harbor forum")
        waitFor("the platform's home widget") { shown().any { it.id == R.id.actionImageView } }
        assertEquals(listOf("${server.server.url}forum.html"), injector.getInstance(WidgetsInteractor::class).observeWidgetItems().subscribeOn(Schedulers.io())
            .blockingGet().filterIsInstance<com.bravebex.evry.model.data.WidgetPage>().map { it.url })
    }

    /** The first-start sheet's Show me starts the special feed's tour, whose Next walks its steps. */
    @Test
    fun specialFeedTutorialWalksItsSteps() {
        launchHome()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        tap(shown(sheet).first { it.id == R.id.showButton })
        waitFor("the tour's first step") { shown().any { it is TextView && it.text.toString() == "Your For You feed" } }
        tap(view(R.id.nextButton))
        waitFor("the tour's second step") { shown().any { it is TextView && it.text.toString() == "Your daily summary" } }
    }
}
