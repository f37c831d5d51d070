package com.bravebex.evry.presentation.browser

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.navigation.ScreensInteractor
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import network.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import routing.Router

/**
 * The browser screens as a user with an account reaches them: a link from another app, a page opened
 * in a tab and an address typed into its bar. Robolectric's WebView loads nothing: the tests read the
 * URL the app asked it for and deliver the engine's callbacks themselves.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BrowserScreensTest {
    @get:Rule val server = ReplacementServerRule()

    private val injector by lazy { (RuntimeEnvironment.getApplication() as MainApp).injector }

    private fun launch(intent: Intent): FlatActivity {
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        return Robolectric.buildActivity(FlatActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java))
            .setup().get()
    }

    private fun <T : Any> await(what: () -> T?): T {
        repeat(100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(50)
        }
        return what() ?: throw AssertionError("not reached")
    }

    private inline fun <reified F : Fragment> FlatActivity.shown(): F? =
        supportFragmentManager.fragments.lastOrNull { it is F && it.isVisible } as F?

    private fun webView(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** The page the app asked the browser screen's WebView to load, once it asked for one. */
    private fun loaded(fragment: Fragment): String = await { webView(fragment.view)?.let { shadowOf(it).lastLoadedUrl } }

    @Test
    fun linkFromAnotherAppOpensInEmbeddedBrowser() {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:9/a.html")))

        val browser = await { activity.shown<EmbeddedBrowserFragment>() }
        assertEquals("http://127.0.0.1:9/a.html", loaded(browser))
        assertEquals("http://127.0.0.1:9/a.html", browser.requireView().requireViewById<TextView>(ViewIds.urlView).text.toString())
    }

    @Test
    fun addressTypedInATabLoadsAndLandsInHistoryAndOnServer() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // A link tapped in a feed opens a tab through ScreensInteractor.
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class).createTickerTabScreen("http://127.0.0.1:9/a.html"))
        val tab = await { activity.shown<FullBrowserFragment>() }
        assertEquals("http://127.0.0.1:9/a.html", loaded(tab))

        val address = tab.requireView().requireViewById<TextView>(ViewIds.urlView)
        address.text = "127.0.0.1:9/b.html"
        address.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val page = await { webView(tab.view)?.takeIf { shadowOf(it).lastLoadedUrl == "http://127.0.0.1:9/b.html" } }
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, "http://127.0.0.1:9/b.html", false)

        val history = injector.getInstance(BraveBexDatabase::class)
        assertEquals("http://127.0.0.1:9/b.html", await {
            history.openHelper.readableDatabase.query("SELECT url FROM BrowserHistory").use { if (it.moveToFirst()) it.getString(0) else null }
        })
        assertEquals("http://127.0.0.1:9/b.html", await {
            injector.getInstance(ResourcesInteractor::class).fetchResourceByUrl("http://127.0.0.1:9/b.html")
                .map { it.url }.onErrorReturnItem("").subscribeOn(Schedulers.io()).blockingGet().ifEmpty { null }
        })
    }
}
