package com.bravebex.evry.presentation.search2.proxysearch

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.fulldivesearch.tutorial.BravebexSearchTutorialFragment
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.proxysearch.results.video.VideoBravebexProxySearchResultFragment
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.io.File
import network.ReplacementServerRule
import network.waitForValue
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import search.SearchEngineInteractor

/**
 * The in-app proxy search (engine "light speed", opened by the home's search panel): a submitted query
 * lists the replacement server's result pages, computed from the served pages (stubs/files/search), in
 * the text and images tabs; a result opens in a browser tab; past the server's searches a minute the
 * captcha page opens in a tab instead; the Videos and Spaces tabs, made after the submit, list the videos
 * and public spaces found, and a tab made before a later submit lists what that finds; the engines' popup
 * leads to the proxy-search tutorial.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProxySearchTest {
    @get:Rule val server = ReplacementServerRule(File("stubs/files/search"))

    private val injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector
    private lateinit var activity: FlatActivity

    @Before
    fun openProxySearchFromHomePanel() {
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        injector.getInstance(SearchEngineInteractor::class).selectEngine(SearchEngine.BravebexEngine).blockingAwait()
        activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        click(waitFor { shown().firstOrNull { it.id == ViewIds.searchTextView } }!!)
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is ProxySearchFragment && it.isVisible } }
    }

    @Test
    fun submittedQueryListsServedPagesAndImagesAndOpensAResult() {
        submit("weather")
        val titles = waitFor { titles().takeIf { "Sourdough bread recipe" in it && "Storm clouds over Springfield" in it } }!!
        assertTrue(titles.toString(), "Weather in Springfield this week" in titles && "A sourdough loaf" in titles)

        click(shown().first { it is TextView && it.text.toString() == "Weather in Springfield this week" })
        waitFor { shown().filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl == server.server.url + "weather.html" } }
    }

    @Test
    fun tabsMadeBeforeOrAfterTheSubmitListWhatTheQueryLastSubmittedFinds() {
        injector.getInstance(SpacesInteractor::class).addResourceToSpace(Space.toVisibility(false), "https://space.example/a.html", "Springfield reading")
            .subscribeOn(Schedulers.io()).blockingAwait()
        submit("springfield")
        click(shown().first { it is TextView && it.text.toString() == "Videos" })
        waitFor { titles().takeIf { "Wednesday storm forecast" in it } }
        click(shown().first { it is TextView && it.text.toString() == "Spaces" })
        waitFor { titles().takeIf { "Springfield reading" in it } }
        // The frames a device draws end the pager's scroll to Spaces (here the test has it compute them):
        // it detaches the tabs two or more away (All, Images, Videos), which then search the next query too.
        val videos = activity.supportFragmentManager.fragments.first { it is ProxySearchFragment }.childFragmentManager.fragments
            .first { it is VideoBravebexProxySearchResultFragment }
        waitFor { videos.takeIf { shown().first { view -> view.id == ViewIds.pagerView }.computeScroll(); it.isDetached } }
        submit("sourdough")
        click(shown().first { it is TextView && it.text.toString() == "Videos" })
        waitFor { titles().takeIf { "Kneading sourdough" in it && "Wednesday storm forecast" !in it } }
    }

    @Test
    fun searchesPastTheLimitOpenTheCaptchaPage() {
        // Each query searches the shown text and images tabs: the sixth goes past ten searches a minute.
        (1..6).forEach { submit("storm $it") }
        waitFor { shown().filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl.orEmpty().startsWith(server.server.url + "search?q=storm") } }
    }

    @Test
    fun enginePopupOpensTheProxySearchTutorial() {
        // The served folder's remote config enables money, so picking the in-app engine shows the tutorial once.
        click(shown().first { it.id == ViewIds.searchArrowView })
        @Suppress("UNCHECKED_CAST") // the engines' popup window: WindowManagerGlobal holds every window's root
        val windows = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }
            .get(it.getMethod("getInstance").invoke(null)) as List<View> }
        click(shown(windows.last()).first { it is TextView && it.text.toString() == "Light speed search" })
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is BravebexSearchTutorialFragment } }
    }

    /** Submits the query and waits for the server's answers to its text and images searches. */
    private fun submit(query: String) {
        fun searches() = server.server.answered.count { it.startsWith("/search?") }
        val before = searches()
        val field = shown().first { it.id == androidx.appcompat.R.id.search_src_text } as TextView
        field.text = query
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { searches().takeIf { it >= before + 2 } }
    }

    private fun titles() = shown().filter { it.id == ViewIds.titleTextView }.map { (it as TextView).text.toString() }

    private fun click(view: View) {
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        clickable!!.performClick()
    }

    private fun <T : Any> waitFor(value: () -> T?): T? = waitForValue("such view", { shown() }, value)

    private fun shown(view: View = activity.window.decorView): List<View> = if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())
}
