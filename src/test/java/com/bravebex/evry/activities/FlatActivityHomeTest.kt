/*
 * Both tests start from signedInStart, which hands back the injector used to reach the app's
 * interactors, and then open FlatActivity through launch(). The first test writes a remote config
 * into the served folder, opens a tab through the Router, sends the app to the background, waits
 * on the wall clock and launches again to check that the tab is gone. The second test seeds two
 * resources on the server, launches once, and reads the texts shown by the For You page inside the
 * visible HomeFeedsFragment. Each wait polls the condition until it holds.
 */
package com.bravebex.evry.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.presentation.epicmeaning.HomeWidget
import com.bravebex.evry.presentation.home.HomeFeedsFragment
import com.bravebex.evry.presentation.home.feed.special.SpecialFeedFragment
import di.getInstance
import io.reactivex.schedulers.Schedulers
import network.ReplacementServerRule
import network.shown
import network.waitFor
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.nio.file.Files
import routing.Router
import network.signedInStart
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * An anonymous account registered with the replacement server and finished onboarding, as the
 * onboarding leaves them: the launcher intent opens the home feeds, whose For You page lists the
 * resources the server holds. The application is created lazily, after the rule points the clients
 * at the server.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FlatActivityHomeTest {
    // The served folder: a test writes the remote config it needs.
    private val site = Files.createTempDirectory("home").toFile().apply { deleteOnExit() }
    /**
     * The rule serves the site folder, so a file written into it before sign-in is what the
     * clients fetch.
     */
    @get:Rule val server = ReplacementServerRule(site)

    /**
     * Each call builds a new controller and takes it through setup, so a second call acts as a
     * fresh launch of the app.
     */
    private fun launch() = Robolectric.buildActivity(FlatActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup()

    @Test
    fun privateTabLeftPastTheConfiguredTimeIsClosedAtTheNextLaunch() {
        // The wait further down lets just over 1000 ms of wall clock pass, which goes past this
        // configured value.
        site.resolve("remote-config.json").writeText("""{"entries": {"private_tabs_auto_close_time": "1000"}}""")
        val injector = signedInStart()
        // The wait below includes this task's isComplete, so the config is active before the app
        // is sent to the background.
        val fetched = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val first = launch()
        // Mode 1 is the same mode that privateTabs() counts, so this opens exactly one tab that
        // the count sees.
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class).createTickerTabScreen("https://news.example/rates", mode = 1))
        // blockingFirst takes the count as it stands when this is called, so each poll reads it
        // again.
        fun privateTabs() = injector.getInstance(BrowserTabsInteractor::class).countByMode(1).subscribeOn(Schedulers.io()).blockingFirst()
        waitFor("a private tab", { shown(first.get().window.decorView) }) { fetched.isComplete && privateTabs() == 1 }

        // Home: the app leaves the foreground; it is launched again once the configured time has passed.
        first.pause().stop()
        val left = System.currentTimeMillis()
        // No views matter here, so the view provider is empty and only the clock is polled.
        waitFor("the time to pass", { emptyList() }) { System.currentTimeMillis() > left + 1000 }
        val second = launch()
        // The tab must be closed by this second launch; the first activity was only stopped, not
        // destroyed.
        waitFor("the private tab closed", { shown(second.get().window.decorView) }) { privateTabs() == 0 }
    }

    @Test
    fun launcherIntentWithAccountShowsHomeFeedFromServer() {
        val injector = signedInStart()
        listOf("https://news.example/rates" to "Rates held steady", "https://news.example/jobs" to "Jobs report due").forEach { (url, title) ->
            injector.getInstance(ResourcesInteractor::class).loadOrCreateResource(url, title, "", emptyList()).subscribeOn(Schedulers.io()).blockingGet()
        }

        val activity = launch().get()
        // Only a visible HomeFeedsFragment counts, and while none is shown the result is null.
        fun home() = activity.supportFragmentManager.fragments.firstOrNull { it is HomeFeedsFragment && it.isVisible }
        fun page() = home()?.childFragmentManager?.fragments?.firstOrNull { it is SpecialFeedFragment }
        // A null view is neither a TextView nor a ViewGroup, so it yields an empty list; hidden
        // TextViews are skipped.
        fun texts(view: View?): List<String> = when {
            view is TextView && view.isShown -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // getValue throws if HomeWidget.NewsWidget is absent from the map, so this also requires
        // the key to be present.
        assertTrue(injector.getInstance(AppExtensionsInteractor::class).homeWidgetsVisibility.blockingFirst().getValue(HomeWidget.NewsWidget))
        waitFor("the feed's row") { "Jobs report due" in texts(page()?.view) }
        // The message lists the fragments present, to show what was on screen if the home is
        // missing.
        assertTrue("${activity.supportFragmentManager.fragments}", home() != null)
        assertTrue("${texts(page()?.view)}", "Jobs report due" in texts(page()?.view))
    }
}
