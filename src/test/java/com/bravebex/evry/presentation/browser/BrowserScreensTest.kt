/*
 * Each test signs in, marks the settings completed and launches FlatActivity, then steers the UI
 * as a finger would and checks the outcome on fragments, shadows, the Room database or the
 * replacement server. The helpers build on one another: views flattens a view tree, tap and barTab
 * click by id or content description, openTab routes to a tab and waits for its WebView's load,
 * and panelButton opens the middle menu and pages through it. History entries, hit-test results
 * and client callbacks are set on the WebView's shadow by hand. Most checks are awaits that repeat
 * a lambda until it returns non-null, because the app finishes much of its work on other threads
 * or in later looper turns.
 */
package com.bravebex.evry.presentation.browser

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.MainApp
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.achevements.congrats.UserMessage
import com.bravebex.evry.presentation.achevements.congrats.UserMessageLocalDataSource
import com.bravebex.evry.presentation.browser.history.BrowserHistoryFragment
import com.bravebex.evry.presentation.home.HomeFeedsFragment
import com.bravebex.evry.presentation.linkmenu.LinkMenuDialogFragment
import com.bravebex.evry.presentation.browser.tabs.BrowserTabsPagerFragment
import com.bravebex.evry.presentation.browser.extensions.ChromeExtension
import com.bravebex.evry.presentation.middlemenu.MiddleMenuFragment
import androidx.recyclerview.widget.RecyclerView
import android.Manifest
import android.app.DownloadManager
import app.settings.BrowserMode
import com.bravebex.evry.presentation.browser.browsermodeselection.BrowserModeSelectionFragment
import com.bravebex.evry.presentation.browser.menu.BrowserMenuDialogFragment
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryFragment
import org.robolectric.annotation.Config
import com.bravebex.evry.presentation.downloadhistory.holders.DownloadHistoryViewHolder
import com.bravebex.evry.AppStart
import com.bravebex.evry.presentation.settings.SettingsFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import network.ReplacementServerRule
import network.waitForValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import routing.Router
import com.bravebex.evry.navigation.WidgetsScreen

/**
 * The browser screens as a user with an account reaches them: a link from another app, a page opened
 * in a tab and an address typed into its bar. Robolectric's WebView loads nothing: the tests read the
 * URL the app asked it for and deliver the engine's callbacks themselves.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BrowserScreensTest {
    // The served folder holds the remote config that offers the standard and lite browser modes.
    @get:Rule val server = ReplacementServerRule(File("stubs/files/browser"))

    /**
     * Lazy, so reading the injector is what first creates the application under LazyApplication;
     * JUnit builds a new instance for each test, so each test gets its own.
     */
    private val injector by lazy { (RuntimeEnvironment.getApplication() as MainApp).injector }

    /**
     * Sign-in and the completed setting are stored before the activity is built, so onCreate
     * already sees them; setup() then takes the activity through create, start and resume.
     */
    private fun launch(intent: Intent): FlatActivity {
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        return Robolectric.buildActivity(FlatActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java))
            .setup().get()
    }

    /**
     * The lambda is called again and again, as pressLink's counter relies on, until it yields
     * non-null; the non-null value is returned as T.
     */
    private fun <T : Any> await(what: () -> T?): T = waitForValue("such state", value = what)

    /**
     * Looks only at fragments added directly to the activity's manager, not at child fragments,
     * and takes the last visible one of type F.
     */
    private inline fun <reified F : Fragment> FlatActivity.shown(): F? =
        supportFragmentManager.fragments.lastOrNull { it is F && it.isVisible } as F?

    private fun webView(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** The page the app asked the browser screen's WebView to load, once it asked for one. */
    private fun loaded(fragment: Fragment): String = await { webView(fragment.view)?.let { shadowOf(it).lastLoadedUrl } }

    /** A page opened in a tab, as a link tapped in a feed opens it (ScreensInteractor), once its WebView was asked for it. */
    private fun openTab(activity: FlatActivity, url: String): FullBrowserFragment {
        // Routes through the app's Router, as a feed link does, instead of building the fragment
        // by hand.
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class).createTickerTabScreen(url))
        // A FullBrowserFragment that is shown but still on an earlier page does not count; the
        // wait ends only once its WebView has been asked for this exact url.
        return await { activity.shown<FullBrowserFragment>()?.takeIf { loaded(it) == url } }
    }

    /**
     * A depth-first, pre-order list that starts with the root itself; a null root gives an empty
     * list.
     */
    private fun views(view: View?): List<View> =
        listOfNotNull(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Taps the shown view with that id or content description, or its nearest clickable parent, as a finger does. */
    private fun tap(root: View?, id: Int = View.NO_ID, description: String? = null, index: Int = 0) {
        // The id is matched only when it is not NO_ID, and the description only when it is given;
        // indexing past the matches throws IndexOutOfBoundsException, which fails the test.
        var view: View? = views(root).filter { it.isShown && (id != View.NO_ID && it.id == id || description != null && it.contentDescription == description) }[index]
        // Labels and icons are often not clickable themselves, so the click goes to the nearest
        // clickable ancestor; if there is none, view ends null and the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** The bottom bar's tab of that title (its content description). */
    private fun barTab(fragment: Fragment, titleRes: Int) {
        // tap does not wait and does not require the match to be clickable, so this first waits
        // until a shown, clickable view with that description exists.
        await { views(fragment.view).firstOrNull { it.isShown && it.isClickable && it.contentDescription == fragment.getString(titleRes) } }
        tap(fragment.view, description = fragment.getString(titleRes))
    }

    @Test
    fun linkFromAnotherAppOpensInEmbeddedBrowser() {
        // Port 9 on the loopback address serves nothing, so the URL is only what the app asks the
        // WebView for, never a page load.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:9/a.html")))

        val browser = await { activity.shown<EmbeddedBrowserFragment>() }
        assertEquals("http://127.0.0.1:9/a.html", loaded(browser))
        // The address bar shows the full URL exactly as the intent gave it.
        assertEquals("http://127.0.0.1:9/a.html", browser.requireView().requireViewById<TextView>(ViewIds.urlView).text.toString())
    }

    @Test
    fun financePageShowsTheServersTickerRatingAndAnUnratedOneNone() {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://finance.yahoo.com/quote/AAPL")))
        // The first quote page's ticker has a rating on the server, so the wait ends once the
        // rating layout is shown.
        await { activity.shown<EmbeddedBrowserFragment>()?.view?.findViewById<View>(ViewIds.investAdviceLayout)?.takeIf { it.isShown } }
        // The server holds no rating for this ticker: the page shows none.
        val other = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://finance.yahoo.com/quote/ZZZZ"))
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        val unrated = await { other.shown<EmbeddedBrowserFragment>() }.requireView().requireViewById<View>(ViewIds.investAdviceLayout)
        // Waits for the server to have answered the rating request for ZZZZ; idling the looper
        // then runs the UI update that follows the answer, before the visibility is read.
        await { server.server.answered.firstOrNull { it.startsWith("/v4/ticker-rating/ticker/ZZZZ") } }
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, unrated.visibility)
    }

    @Test
    fun addressTypedInATabLoadsAndLandsInHistoryAndOnServer() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // A link tapped in a feed opens a tab through ScreensInteractor.
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class).createTickerTabScreen("http://127.0.0.1:9/a.html"))
        val tab = await { activity.shown<FullBrowserFragment>() }
        // The tab was opened through ScreensInteractor with a.html, so its WebView's last
        // requested URL is exactly that.
        assertEquals("http://127.0.0.1:9/a.html", loaded(tab))

        // Counts the tabs of mode 0 whose stored url is b.html, read once through blockingFirst on
        // the io scheduler.
        fun tabsOnB() = injector.getInstance(BrowserTabsInteractor::class).observeTabsByMode(0).subscribeOn(Schedulers.io()).blockingFirst()
            .count { it.url == "http://127.0.0.1:9/b.html" }
        // The count before typing, so the final check expects exactly one more tab on b.html.
        val onB = tabsOnB()
        val address = tab.requireView().requireViewById<TextView>(ViewIds.urlView)
        address.text = "127.0.0.1:9/b.html"
        address.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val page = await { webView(tab.view)?.takeIf { shadowOf(it).lastLoadedUrl == "http://127.0.0.1:9/b.html" } }
        // Reporting the visit through the WebViewClient stands in for the engine's own report
        // after a load; the history row and the server resource both come from it.
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, "http://127.0.0.1:9/b.html", false)

        val history = injector.getInstance(BraveBexDatabase::class)
        assertEquals("http://127.0.0.1:9/b.html", await {
            // Reads the first stored url, or null while the table is empty, so the await keeps
            // polling until the row exists.
            history.openHelper.readableDatabase.query("SELECT url FROM BrowserHistory").use { if (it.moveToFirst()) it.getString(0) else null }
        })
        assertEquals("http://127.0.0.1:9/b.html", await {
            // An error from the server becomes an empty string and then null, so a failed lookup
            // keeps the await polling instead of failing the test.
            injector.getInstance(ResourcesInteractor::class).fetchResourceByUrl("http://127.0.0.1:9/b.html")
                .map { it.url }.onErrorReturnItem("").subscribeOn(Schedulers.io()).blockingGet().ifEmpty { null }
        })
        // Left for the tabs switcher, the tab keeps the page it shows.
        barTab(tab, StringResourceIds.flat_navigation_tab_tabs_hint)
        // Switching to the tabs switcher stores the tab's current page: the count of tabs on
        // b.html rises from onB to onB + 1.
        await { tabsOnB().takeIf { it == onB + 1 } }
    }

    @Test
    fun onlyALinkAnotherInstalledAppOpensOffersThatApp() {
        // An app that opens the news site's links, no browser, in its own process.
        val news = ComponentName("com.harbor.news", "com.harbor.news.LinkActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            // Registered in its own process, as the news app would run; the filter below makes it
            // answer https links to news.example opened from a browser.
            addActivityIfNotPresent(news).processName = news.packageName
            addIntentFilterForActivity(news, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("https")
                addDataAuthority("news.example", null)
            })
        }
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val offered = mutableListOf<String>()
        // Collects the URL of every message the app adds while the test runs, so the check can see
        // what was offered and how often.
        injector.getInstance(UserMessageLocalDataSource::class).observeAdded().subscribe { offered += (it as UserMessage.OpenAppData).url }
        val page = webView(openTab(activity, "http://127.0.0.1:9/a.html").view)!!
        // The served page lands in the tab's history, then its link to the news site is followed.
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, "http://127.0.0.1:9/a.html", false)
        // The page follows its link to the news site; since an installed app handles that link,
        // the app adds an offer to open it.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://news.example/rates")
        // Exactly one offer, for the news link; following a.html earlier offered nothing.
        assertEquals(listOf("https://news.example/rates"), await { offered.takeIf { it.isNotEmpty() } })
        // The home shows the card; once answered ("Stay here") it hides and nothing offers it again.
        activity.onBackPressed()
        // The home shows the card while its negative button is among the shown views.
        fun card(home: Fragment) = views(home.view).any { it.id == ViewIds.negativeButtonTextView && it.isShown }
        // Waits for the home with the card, then taps Stay here.
        tap(await { activity.shown<HomeFeedsFragment>()?.takeIf(::card) }.view, ViewIds.negativeButtonTextView)
        await { activity.shown<HomeFeedsFragment>()?.takeIf { !card(it) } }
        // Answering the card also removes the stored message, so nothing is left to show it again.
        assertEquals(null, injector.getInstance(UserMessageLocalDataSource::class).getLastItem())
    }

    @Test
    fun tabsSwitcherOpensANewTabAndClosesOnes() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val tabs = injector.getInstance(BrowserTabsInteractor::class)
        // Counts the tabs of mode 0 afresh on each call, blocking on the io scheduler.
        fun count() = tabs.countByMode(0).subscribeOn(Schedulers.io()).blockingFirst()
        val tab = openTab(activity, "http://127.0.0.1:9/a.html")
        // The baseline after the first tab is open; the new tab and the closing are measured
        // against it.
        val opened = count()
        barTab(tab, StringResourceIds.flat_navigation_tab_tabs_hint)
        // The floating action button in the switcher opens a new tab, which becomes the shown
        // FullBrowserFragment.
        tap(await { activity.shown<BrowserTabsPagerFragment>() }.view, ViewIds.fab)
        await { activity.shown<FullBrowserFragment>()?.takeIf { count() == opened + 1 } }

        // Back to the switcher from the new tab, so it lists both tabs.
        barTab(activity.shown<FullBrowserFragment>()!!, StringResourceIds.flat_navigation_tab_tabs_hint)
        val pager = await { activity.shown<BrowserTabsPagerFragment>()?.takeIf { views(it.view).any { v -> v.id == ViewIds.closeButton && v.isShown } } }
        // tap takes the first shown close button, closing one tab: the count goes from opened + 1
        // back to opened.
        tap(pager.view, ViewIds.closeButton)
        await { count().takeIf { it == opened } }
        // Clear all asks first; cancelling keeps the tab.
        pager.onOptionsItemSelected(pager.requireView().requireViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar).menu.findItem(ViewIds.clearAllTabs))
        val clearAll = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        clearAll.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Waits until the dialog has closed after the negative button, so the count is read after
        // the cancel took effect.
        await { clearAll.takeIf { !it.isShowing } }
        assertEquals(opened, count())
    }

    @Test
    fun middleMenuOpensHistoryWhereRowsAreRemovedAndCleared() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val history = injector.getInstance(BrowserHistoryInteractor::class)
        // Stores a history row for b.html before the screen opens, so the list has at least one
        // row to delete.
        history.createBrowserHistory("http://127.0.0.1:9/b.html", "Page B").subscribeOn(Schedulers.io()).blockingGet()
        fun rows() = injector.getInstance(BraveBexDatabase::class).openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM BrowserHistory").use { it.moveToFirst(); it.getInt(0) }
        barTab(openTab(activity, "http://127.0.0.1:9/a.html"), StringResourceIds.flat_navigation_tab_menu_hint)
        // The middle menu is looked up among the activity's fragments without a visibility check;
        // the next line waits until its history button is built.
        val menu = await { activity.supportFragmentManager.fragments.firstOrNull { it is com.bravebex.evry.presentation.middlemenu.MiddleMenuFragment }?.view }
        tap(await { menu.takeIf { views(it).any { v -> v.id == ViewIds.historyPanelButton } } }, ViewIds.historyPanelButton)

        // The screen counts as ready once it lists as many delete icons as the table has rows, so
        // the taps below act on a complete list.
        val screen = await { activity.shown<BrowserHistoryFragment>()?.takeIf { views(it.view).count { v -> v.id == ViewIds.deleteImageView } == rows() } }
        val listed = rows()
        // Taps the first row's delete icon; the table then holds one row fewer than listed.
        tap(screen.view, ViewIds.deleteImageView)
        await { rows().takeIf { it == listed - 1 } }
        tap(screen.view, ViewIds.clearAllButton)
        // Clear all asks first; the positive button confirms and the table empties.
        await { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { rows().takeIf { it == 0 } }
    }

    @Test
    fun barWalksThePageHistoryBackAndForwardThenGoesHome() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val tab = openTab(activity, "http://127.0.0.1:9/a.html")
        tab.requireView().requireViewById<TextView>(ViewIds.urlView).apply {
            // A full URL this time, so the WebView is asked for exactly this address.
            text = "http://127.0.0.1:9/b.html"
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        }
        val page = await { webView(tab.view)?.takeIf { shadowOf(it).lastLoadedUrl == "http://127.0.0.1:9/b.html" } }
        // The engine keeps both pages in its history and reports it after each load.
        listOf("http://127.0.0.1:9/a.html", "http://127.0.0.1:9/b.html").forEach(shadowOf(page)::pushEntryToHistory)
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, "http://127.0.0.1:9/b.html", false)
        // barTab waits for a shown, clickable Back button before tapping it.
        barTab(tab, StringResourceIds.flat_navigation_tab_back_hint)
        // The app's Back calls goBack on the WebView once.
        await { shadowOf(page).goBackInvocations.takeIf { it == 1 } }
        // Reports a.html as finished, the page the engine would show after going back, so the app
        // has a page to go forward from.
        shadowOf(page).webViewClient.onPageFinished(page, "http://127.0.0.1:9/a.html")
        barTab(tab, StringResourceIds.flat_navigation_tab_forward_hint)
        // Forward reaches the WebView as exactly one goForward call.
        await { shadowOf(page).goForwardInvocations.takeIf { it == 1 } }

        // Home leaves the tab for the home feeds screen.
        barTab(tab, StringResourceIds.flat_navigation_tab_home_hint)
        await { activity.shown<HomeFeedsFragment>() }
    }

    @Test
    fun longPressOnALinkOpensItsMenuThatCopiesAndOpensItInANewTab() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val page = webView(openTab(activity, "http://127.0.0.1:9/a.html").view)!!
        val tabs = injector.getInstance(BrowserTabsInteractor::class)
        // The tab count before the long press, so opening the link in a new tab should add exactly
        // one.
        val opened = tabs.countByMode(0).subscribeOn(Schedulers.io()).blockingFirst()
        val menu = pressLink(activity, page, "http://127.0.0.1:9/b.html")
        // The link menu's title shows the pressed link's URL.
        assertEquals("http://127.0.0.1:9/b.html", menu.requireViewById<TextView>(ViewIds.titleTextView).text.toString())
        tap(menu, ViewIds.copyLinkAddressButton)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the URL in the first clip item; the await covers a copy that lands
        // later.
        assertEquals("http://127.0.0.1:9/b.html", await { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })

        // A second long press opens the menu again, this time for the new-tab button.
        tap(pressLink(activity, page, "http://127.0.0.1:9/b.html"), ViewIds.openLinkInNewTabButton)
        await { tabs.countByMode(0).subscribeOn(Schedulers.io()).blockingFirst().takeIf { it == opened + 1 } }
    }

    /** A long press on the page over a link: the engine finds the link under the finger and calls the view's long-click listener. */
    private fun pressLink(activity: FlatActivity, page: WebView, url: String): View {
        // Makes getHitTestResult report an anchor with this URL, which is what the app reads to
        // tell it was pressed on a link.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url))
        // Reads the long-click listener the app set on the WebView from View's private listener
        // fields, so it can be called directly with the page.
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(page)
        val press = info.javaClass.getDeclaredField("mOnLongClickListener").apply { isAccessible = true }.get(info) as View.OnLongClickListener
        // Pressed again after two seconds with no menu, as a user does.
        var waited = 0
        return await {
            // The first poll presses at once; after that, only every twentieth poll presses again,
            // so one press is not repeated before its menu can appear.
            if (waited++ % 20 == 0) press.onLongClick(page)
            // Only a menu that is added and whose view is shown ends the wait; its view is what
            // tap searches.
            activity.supportFragmentManager.fragments.lastOrNull { it is LinkMenuDialogFragment && it.isAdded }?.view?.takeIf { it.isShown }
        }
    }

    /** The middle menu opened from the tab's bar, its page holding that panel button shown (a swipe brings it). */
    private fun panelButton(activity: FlatActivity, tab: Fragment, id: Int): View {
        // The middle menu opens from the tab's bottom bar, through its Menu tab.
        barTab(tab, StringResourceIds.flat_navigation_tab_menu_hint)
        // Waits until the menu's view holds a RecyclerView with at least one item, so the pages
        // exist before paging through them.
        val menu = await { activity.supportFragmentManager.fragments.firstOrNull { it is MiddleMenuFragment }?.view?.takeIf { views(it).any { v -> v is RecyclerView && v.adapter?.itemCount ?: 0 > 0 } } }
        val pages = views(menu).filterIsInstance<RecyclerView>().first()
        // With three pages, positions 0, 1 and 2 are tried in turn, and the first with the button
        // shown returns the menu.
        for (page in 0 until pages.adapter!!.itemCount) {
            pages.scrollToPosition(page)
            // Lets the scroll and the page's layout run before the page's views are searched.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            views(menu).firstOrNull { it.id == id && it.isShown }?.let { return menu }
        }
        // Reached only when no page shows a view with the id.
        throw AssertionError("no panel button")
    }

    @Test
    fun middleMenuReaderButtonRunsTheReaderInThePageAndTheBarsButtonClosesIt() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val tab = openTab(activity, "http://127.0.0.1:9/a.html")
        val page = webView(tab.view)!!
        tap(panelButton(activity, tab, ViewIds.readabilityPanelButton), ViewIds.readabilityPanelButton)
        // The remote reader can't be fetched: the bundled one (src/main/assets) runs in the page.
        await { shadowOf(page).lastEvaluatedJavascript?.takeIf { "closeReadability" in it } }

        // The reader reports itself on through the page's bridge; the bar's reader button then closes it.
        (shadowOf(page).getJavascriptInterface("chrome_extension") as ChromeExtension).onReadabilityStarted()
        tap(tab.view, ViewIds.readerModeButton)
        // After the report, the bar's reader button runs exactly closeReadability() in the page.
        assertEquals("closeReadability()", shadowOf(page).lastEvaluatedJavascript)
    }

    @Test
    fun middleMenuTurnsDesktopModeOnAndFindsInThePage() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val tab = openTab(activity, "http://127.0.0.1:9/a.html")
        val page = webView(tab.view)!!
        // The user agent before the switch, so the wait below can tell it has changed.
        val mobileAgent = page.settings.userAgentString
        tap(panelButton(activity, tab, ViewIds.modePanelButton), ViewIds.modePanelButton)
        // Desktop mode counts as on once the user agent differs from the mobile one and lacks
        // Mobile.
        await { page.settings.userAgentString.takeIf { it != mobileAgent && "Mobile" !in it } }

        tap(panelButton(activity, tab, ViewIds.findPanelButton), ViewIds.findPanelButton)
        val find = await { tab.requireView().requireViewById<View>(ViewIds.appBarFindOnPageLayout).takeIf { it.isShown } }
        // While find on page is shown, the normal app bar is hidden.
        assertEquals(View.GONE, tab.requireView().requireViewById<View>(ViewIds.appBarLayout).visibility)
        // Submits a query to the find field once it is shown.
        find.requireViewById<androidx.appcompat.widget.SearchView>(ViewIds.findOnPageView).setQuery("sun", true)
    }

    @Test
    fun middleMenuVrButtonWithNoShellAppAsksToInstallItAndOpensItsStorePage() {
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val tab = openTab(activity, "http://127.0.0.1:9/a.html")
        tap(panelButton(activity, tab, ViewIds.openVrPanelButton), ViewIds.openVrPanelButton)
        // With no shell app installed, the app asks first; the positive button agrees to install.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains every started activity until none is left and keeps the last ACTION_VIEW intent,
        // so intents started earlier in the test do not count.
        val store = await { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://play.google.com/store/apps/details?id=in.bravebex.shell", store.dataString)
    }

    /** The remote config fetched and activated, as the onboarding does (the application created first). */
    private fun fetchRemoteConfig() {
        // Getting an instance touches the injector, so the application is created before Firebase
        // is used.
        injector.getInstance(SettingsInteractor::class)
        val fetched = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Waits only for the fetch task to finish; false becomes null through takeIf, so the await
        // keeps polling until then.
        await { fetched.isComplete.takeIf { it } }
    }

    @Test
    fun browserModeChosenInTheSettingsMakesTheHomeTheLiteBrowser() {
        // The remote config offers the standard and lite modes.
        fetchRemoteConfig()
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val settings = injector.getInstance(SettingsInteractor::class)
        // Before any change the stored browser mode is the standard one.
        assertEquals(BrowserMode.StandardBrowserMode, settings.getBrowserMode())
        tap(panelButton(activity, openTab(activity, "http://127.0.0.1:9/a.html"), ViewIds.settingsPanelButton), ViewIds.settingsPanelButton)
        tap(await { activity.shown<SettingsFragment>()?.view?.takeIf { views(it).any { v -> v.id == ViewIds.browserModeItem } } }, ViewIds.browserModeItem)
        val modes = await { activity.shown<BrowserModeSelectionFragment>() }
        // The lite option is found by its button text, since the check goes by the text it shows.
        val liteButton = await { views(modes.view).firstOrNull { it is TextView && it.text == modes.getString(StringResourceIds.flat_onboarding_lite_mode_next_button_lite) } }
        liteButton.performClick()
        // Clicking the lite option stores LiteBrowserMode in the settings.
        await { settings.getBrowserMode().takeIf { it == BrowserMode.LiteBrowserMode } }

        // Back to the home: in lite mode it is the lite browser, on the last tab's page.
        await { activity.shown<SettingsFragment>() }
        activity.onBackPressed()
        // In lite mode the home is the lite browser, showing the page of the last tab, a.html.
        assertEquals("http://127.0.0.1:9/a.html", loaded(await { activity.shown<LiteBrowserFragment>() }))
    }

    @Test
    fun liteBrowsersMenuFindsInThePageAndOpensDownloads() {
        fetchRemoteConfig()
        // Lite mode is stored before launch, so the home is the lite browser from the start.
        injector.getInstance(SettingsInteractor::class).setBrowserMode(BrowserMode.LiteBrowserMode).blockingAwait()
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val browser = await { activity.shown<LiteBrowserFragment>() }
        fun menu(): View {
            // The menu button takes one click in two seconds: tapped again after that while no menu shows.
            var waited = 0
            return await {
                // The first poll clicks at once; then every fiftieth poll clicks again while no
                // menu view is shown.
                if (waited++ % 50 == 0) tap(browser.view, ViewIds.menuButton)
                // Returns the view of the first added menu dialog that is shown.
                activity.supportFragmentManager.fragments.filter { it is BrowserMenuDialogFragment && it.isAdded }.firstNotNullOfOrNull { it.view?.takeIf(View::isShown) }
            }
        }
        tap(menu(), ViewIds.findOnPageMenuItem)
        await { browser.requireView().requireViewById<View>(ViewIds.appBarFindOnPageLayout).takeIf { it.isShown } }
        tap(browser.view, ViewIds.closeFindOnPageButton)
        // Closing find on page shows the app bar again.
        assertEquals(View.VISIBLE, browser.requireView().requireViewById<View>(ViewIds.appBarLayout).visibility)

        // The menu's back walks the page history, as the engine reports it.
        val page = await { webView(browser.view) }
        // Gives the page a history to go back in, then reports the visit, so the menu's back has a
        // page to return to.
        listOf("http://127.0.0.1:9/a.html", "http://127.0.0.1:9/b.html").forEach(shadowOf(page)::pushEntryToHistory)
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, "http://127.0.0.1:9/b.html", false)
        tap(menu(), ViewIds.backButton)
        // The menu's back calls goBack on the WebView exactly once.
        await { shadowOf(page).goBackInvocations.takeIf { it == 1 } }

        tap(menu(), ViewIds.downloadsMenuItem)
        // The downloads item opens the download history screen.
        await { activity.shown<DownloadHistoryFragment>() }
    }

    @Test
    // DownloadManager's rows as Android gives them (their sizes and media type), so the list reads the row's state.
    @Config(shadows = [AppStart.DownloadRows::class])
    fun linkDownloadedFromItsMenuIsRecordedWhenDoneAndDownloadHistoryIsCleared() {
        val application = RuntimeEnvironment.getApplication()
        // The permission is granted before launch, so the download goes ahead without a permission
        // prompt.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val tab = openTab(activity, "http://127.0.0.1:9/a.html")
        // The download button in the link's menu hands seeds.txt to DownloadManager.
        tap(pressLink(activity, webView(tab.view)!!, "http://127.0.0.1:9/seeds.txt"), ViewIds.downloadButton)
        val manager = application.getSystemService(DownloadManager::class.java)
        val downloads = Shadow.extract<ShadowDownloadManager>(manager)
        // Exactly one request reaches DownloadManager.
        await { downloads.requestCount.takeIf { it == 1 } }
        // The file's size, as DownloadManager reports it once the download has started.
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        // 11 bytes in all, with the download marked running, so the app's polls read a running
        // download of known size.
        request.totalSize = 11
        request.status = DownloadManager.STATUS_RUNNING
        val database = injector.getInstance(BraveBexDatabase::class).openHelper.readableDatabase
        // Counts the download rows whose status equals the given DownloadManager status code.
        fun rows(status: Int) = database.query("SELECT COUNT(*) FROM DownloadHistory WHERE status = $status").use { it.moveToFirst(); it.getInt(0) }
        // Recorded as it starts (its first status poll may come before the size above is known).
        await { database.query("SELECT COUNT(*) FROM DownloadHistory").use { it.moveToFirst(); it.getInt(0).takeIf { n -> n == 1 } } }
        // The stored fileId is the DownloadManager id the completion broadcast must name.
        val id = database.query("SELECT fileId FROM DownloadHistory").use { it.moveToFirst(); it.getLong(0) }

        // DownloadManager finishes the file and tells the app.
        request.bytesSoFar = 11
        downloads.getRequest(id)!!.setMimeType("text/plain")
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The completion broadcast names the id, which is how the app knows which row to update.
        application.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // The row is stored as successful after the broadcast.
        await { rows(DownloadManager.STATUS_SUCCESSFUL).takeIf { it == 1 } }

        tap(panelButton(activity, tab, ViewIds.downloadsPanelButton), ViewIds.downloadsPanelButton)
        val history = await { activity.shown<DownloadHistoryFragment>()?.takeIf { views(it.view).any { v -> v.id == ViewIds.fileNameTextView && v.isShown } } }
        // The listed file name is the last path segment of the link, seeds.txt.
        assertEquals("seeds.txt", history.requireView().requireViewById<TextView>(ViewIds.fileNameTextView).text.toString())
        // The done row's menu: its second item removes the file from DownloadManager and flags the row deleted.
        val menu = await { views(history.view).firstOrNull { it.id == ViewIds.menuImageView && it.isShown } }
        menu.performClick()
        // Walks up from the menu icon to the view that is a direct child of the RecyclerView,
        // which is the row the view holder is bound to.
        val row = generateSequence(menu) { it.parent as? View }.first { it.parent is RecyclerView }
        // The popup is taken from the row's view holder, since it is not a view in the fragment's
        // tree.
        val popup = ((row.parent as RecyclerView).getChildViewHolder(row) as DownloadHistoryViewHolder).popupWindow!!
        tap(popup.contentView, ViewIds.shareCommentButton)
        await { database.query("SELECT COUNT(*) FROM DownloadHistory WHERE isDeleted = 1").use { it.moveToFirst(); it.getInt(0).takeIf { n -> n == 1 } } }
        // Removing the row's file also drops the request from DownloadManager.
        assertEquals(null, downloads.getRequest(id))
        tap(history.view, ViewIds.clearAllButton)
        // Clear all asks first; the positive button confirms and every download row is removed.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { database.query("SELECT COUNT(*) FROM DownloadHistory").use { it.moveToFirst(); it.getInt(0).takeIf { n -> n == 0 } } }
    }

    @Test
    fun pagesLocationAndCameraRequestsGetTheUsersAnswer() {
        // Android's own location permission, which the app asks for after the site's prompt, is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val page = webView(openTab(activity, "http://127.0.0.1:9/a.html").view)!!
        // The app's WebChromeClient, on which the page's permission requests are delivered by
        // hand.
        val chrome = shadowOf(page).webChromeClient!!
        // Waits for the dialog to be shown, then clicks the given button.
        fun answer(button: Int) = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(button).performClick()

        // The page asks for the location: the site's prompt, allowed.
        var location: Boolean? = null
        // Records the allow flag the app hands back for the origin.
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1:9/") { _, allow, _ -> location = allow }
        answer(DialogInterface.BUTTON_POSITIVE)
        // Non-null once the callback has run; allowing the site's prompt passes true.
        assertEquals(true, await { location })

        // The page asks for the camera: blocked, the request is denied.
        var denied = false
        // A request for the camera only; granting would fail the test, so only deny can end the
        // wait below.
        chrome.onPermissionRequest(object : android.webkit.PermissionRequest() {
            override fun getOrigin() = Uri.parse("http://127.0.0.1:9/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) = throw AssertionError("granted")
            override fun deny() { denied = true }
        })
        // The negative button blocks the request, which the app answers with deny.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(true, await { denied.takeIf { it } })
    }

    @Test
    fun extensionsTheRemoteConfigOffersAreListedAndOneNotInstalledOpensItsStorePage() {
        // The remote config offers the extensions: QR scanner, file manager, launcher.
        fetchRemoteConfig()
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // Opens the widgets screen through the Router, where the remote config's extensions are
        // listed.
        injector.getInstance(Router::class).navigateTo(WidgetsScreen(2))
        val title = activity.getString(StringResourceIds.flat_fd_qr_scanner_title)
        var row: View? = await { views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && it.text == title } }
        // Climbs from the title's text to the nearest clickable ancestor, the row that reacts to
        // the click.
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        // The QR scanner is not installed, so the app asks first; the positive button goes to its
        // store page.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val store = await { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_VIEW } }
        // The store page is the one for the QR scanner's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.full.qr.scanner.top.secure.no", store.dataString)
    }
}
