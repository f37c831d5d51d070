package com.bravebex.evry.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.R
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.source.SourceType
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import network.ReplacementServerRule
import network.signedInStart
import network.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The home's widget tabs as a user with an account sees them: the tab of a custom RSS feed whose
 * items link to their pages by relative addresses, as a site's own feed may (resolved against the
 * feed's address), an item opening its page in a browser tab, and a website widget's tab.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class FlatActivityHomeFeedTest {
    private val site = Files.createTempDirectory("site").toFile().apply { deleteOnExit() }

    @get:Rule val server = ReplacementServerRule(site)

    private lateinit var activity: FlatActivity

    private val origin get() = server.server.url.removeSuffix("/")

    private val injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector

    /** Signed in, with the feed's widget made as the custom feed screen makes it. */
    @Before
    fun addFeedWidget() {
        site.resolve("feed.xml").writeText("""<rss version="2.0"><channel><title>Harbor</title>
            <item><title>Ferry timetable changes in spring</title><link>/ferry.html</link></item>
            <item><title>Fish market reopens</title><link>/market.html</link></item></channel></rss>""")
        signedInStart()
        val sourceId = injector.getInstance(SourceInteractor::class).addSource("Harbor headlines", "", "$origin/feed.xml", SourceType.RSS)
            .subscribeOn(Schedulers.io()).blockingGet()
        injector.getInstance(WidgetsInteractor::class).createWidget("Harbor headlines", null, sourceId).subscribeOn(Schedulers.io()).blockingGet()
    }

    /** The home launched, on the tab of that title. */
    private fun openTab(title: String) {
        injector.getInstance(WidgetsInteractor::class).observeWidgetItems().subscribeOn(Schedulers.io()).blockingGet()
        activity = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        waitFor("the $title tab") { text(title) != null }
        tap(text(title)!!)
    }

    private fun shown(view: View = activity.window.decorView) = network.shown(view)

    private fun text(text: String) = shown().firstOrNull { it is TextView && it.text.toString() == text }

    /** The feed tab's list: the one without the For You page's daily summary card. */
    private fun feedTab() = shown().filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
        .first { list -> shown(list).none { it.id == R.id.dateTextView } && shown(list).any { it.id == R.id.titleTextView } }

    private fun feedTabTexts(id: Int) = shown(feedTab()).filter { it.id == id }.map { (it as TextView).text.toString() }

    private fun waitFor(what: String, condition: () -> Boolean) = network.waitFor(what, { shown() }, condition)

    /** Each item of the feed is a row of its own, under its page's address (one id for all when the links were dropped). */
    @Test
    fun feedTabListsEachItemWithItsAddress() {
        openTab("Harbor headlines")
        waitFor("both items") { feedTabTexts(R.id.titleTextView).sorted() == listOf("Ferry timetable changes in spring", "Fish market reopens") }
        assertEquals(listOf("ferry", "market").map { "$origin/$it.html".removePrefix("http://") }, feedTabTexts(R.id.urlTextView).sorted())
    }

    /** A tap on an item opens its page's address in a browser tab. */
    @Test
    fun feedItemOpensItsPageInATab() {
        openTab("Harbor headlines")
        waitFor("the item") { "Fish market reopens" in feedTabTexts(R.id.titleTextView) }
        tap(shown(feedTab()).first { it is TextView && it.text.toString() == "Fish market reopens" })
        waitFor("the page's tab") { shown().any { it.id == R.id.urlView && (it as TextView).text.toString() == "$origin/market.html" } }
    }

    /** A website widget (the add-to-home page's widget) shows its site in its own tab's WebView. */
    @Test
    fun websiteWidgetShowsItsSiteInItsTab() {
        injector.getInstance(WidgetsInteractor::class).createWidgetFromUrl("Harbor News", "$origin/news.html").subscribeOn(Schedulers.io()).blockingGet()
        openTab("Harbor News")
        waitFor("the site's page") { shown().any { it is android.webkit.WebView && shadowOf(it).lastLoadedUrl == "$origin/news.html" } }
    }

    /** Signed in with a phone, the site's follow request (its script hands the author's user id) follows that user on the server. */
    @Test
    fun websiteWidgetFollowRequestFollowsTheUser() {
        val phone = injector.getInstance(auth.PhoneAuthManager::class)
        phone.sendCode(Robolectric.setupActivity(android.app.Activity::class.java), "+1 650-555-0101").subscribe({}, {})
        val code = Regex("SMS to \\+16505550101: (\\d{6})").find(org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAuth").last().msg)!!.groupValues[1]
        val token = phone.verifyCode(code).map { it.token as String }.subscribeOn(Schedulers.io()).test()
        waitFor("the token") { token.valueCount() == 1 }
        val auth = injector.getInstance(AuthBravebexInteractor::class)
        auth.processFirebaseWithToken(token.values().single(), "Ann Lee").subscribeOn(Schedulers.io()).test()
        waitFor("the sign-in") { auth.isLoggedIn() }
        injector.getInstance(WidgetsInteractor::class).createWidgetFromUrl("Harbor News", "$origin/news.html").subscribeOn(Schedulers.io()).blockingGet()
        openTab("Harbor News")
        waitFor("the site's page") { shown().any { it is android.webkit.WebView && shadowOf(it).lastLoadedUrl == "$origin/news.html" } }
        val page = shadowOf(shown().first { it is android.webkit.WebView && shadowOf(it).lastLoadedUrl == "$origin/news.html" } as android.webkit.WebView)

        (page.getJavascriptInterface("chrome_extension") as com.bravebex.evry.presentation.browser.extensions.ChromeExtension)
            .onUserFollowRequest(server.session.profile.id)
        waitFor("the follow's answer to the page") { page.lastEvaluatedJavascript == "window.__subscribe_result('follow')" }
    }
}
