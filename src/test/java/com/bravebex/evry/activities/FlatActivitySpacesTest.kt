package com.bravebex.evry.activities

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.R
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.navigation.SaveToSpaceScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.navigation.WidgetsScreen
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import network.ReplacementServerRule
import network.signedInStart
import network.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import routing.Router

/**
 * The user's own spaces and home widgets as a user with an account manages them: the dashboard's Spaces
 * tab, a space's page and its menu (edit the title, delete), and the widgets screen's Edit feeds list
 * (reorder), against what the replacement server keeps; signed out, Create space's inline sign-in.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class FlatActivitySpacesTest {
    private val site = Files.createTempDirectory("spaces").toFile().apply { deleteOnExit() }

    @get:Rule val server = ReplacementServerRule(site)

    private lateinit var activity: FlatActivity

    private val spaces get() = (RuntimeEnvironment.getApplication() as MainApp).injector.getInstance(SpacesInteractor::class)

    private fun ownSpaces() = spaces.getOwnSpaces(0).subscribeOn(Schedulers.io()).blockingGet().items.map { it.tag }

    private val widgets get() = (RuntimeEnvironment.getApplication() as MainApp).injector.getInstance(WidgetsInteractor::class)

    /** Signs in, runs [before] (what the user saved earlier) and launches the app. */
    private fun launch(before: () -> Unit) {
        signedInStart()
        before()
        activity = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
    }

    /** Saves a page to a public space and opens that space's page from the dashboard's Spaces tab. */
    private fun openOwnSpace(tag: String) {
        launch { spaces.addResourceToSpace(Space.toVisibility(false), "${server.server.url}news.html", tag).subscribeOn(Schedulers.io()).blockingAwait() }
        activity.injector.getInstance(Router::class).navigateTo(TabScreens.DASHBOARD(2))
        tap { it.text.toString() == tag }
        tap { it.id == R.id.menuButton }
    }

    /** The shown windows (the activity's, a popup's, a dialog's), the latest last. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        ArrayList(global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>)
    }

    /** Waits for a shown text matching [match], then clicks it or its nearest clickable parent, as a touch does. */
    private fun tap(match: (TextView) -> Boolean): View {
        lateinit var target: View
        waitFor { windows().flatMap { shown(it) }.filterIsInstance<TextView>().lastOrNull(match)?.also { target = it } != null }
        network.tap(target)
        return target
    }

    private fun waitFor(condition: () -> Boolean) = network.waitFor("such view", { windows().flatMap { shown(it) } }, condition)

    /** The space's menu, Edit: an empty title can't be saved; a new one renames the space on the server. */
    @Test
    fun ownSpaceMenuEditsItsTitle() {
        openOwnSpace("Harbor reading")
        tap { it.text.toString() == "Edit" }
        val title = { shown(activity.window.decorView).first { it.id == R.id.enterTitleEditText } as TextView }
        waitFor { title().text.toString() == "Harbor reading" }
        title().text = ""
        waitFor { !shown(activity.window.decorView).first { it.id == R.id.saveButton }.isEnabled }
        assertFalse(shown(activity.window.decorView).first { it.id == R.id.saveButton }.isEnabled)
        title().text = "Harbor weekly"
        tap { it.id == R.id.saveButton }
        waitFor { ownSpaces() == listOf("Harbor weekly") }
    }

    /** The space's menu, Delete: Cancel keeps the space, Delete removes it from the server. */
    @Test
    fun ownSpaceMenuDeletesTheSpace() {
        openOwnSpace("Harbor reading")
        tap { it.text.toString() == "Delete" }
        val cancel = tap { it.id == android.R.id.button2 }
        waitFor { !cancel.isShown }
        assertEquals(listOf("Harbor reading"), ownSpaces())
        tap { it.id == R.id.menuButton }
        tap { it.text.toString() == "Delete" }
        tap { it.id == android.R.id.button1 }
        waitFor { ownSpaces().isEmpty() }
    }

    /**
     * Create space signed out: the inline sign-in offers the phone, as Remote Config's
     * is_firebase_signin_limited is unset, and its phone button goes on to the phone number screen.
     */
    @Test
    fun createSpaceSignedOutOffersThePhoneSignIn() {
        launch {}
        activity.injector.getInstance(Router::class).navigateTo(SaveToSpaceScreen("${server.server.url}news.html", ""))
        tap { it.text.toString() == activity.getString(R.string.flat_spaces_create_space) }
        tap { it.id == R.id.firebaseButton }
        tap { it.id == android.R.id.button2 }
        waitFor { windows().flatMap { shown(it) }.any { it.id == R.id.phoneNumberEditText } }
    }

    /** Edit feeds: a finger drags the first feed's handle onto the second's; the home widgets' new order is saved on the server. */
    @Test
    fun editFeedsDragReordersTheWidgets() {
        site.resolve("feed.xml").writeText("""<rss version="2.0"><channel><title>Harbor</title></channel></rss>""")
        val titles = listOf("Harbor headlines", "Harbor tides", "Harbor ferries")
        launch {
            titles.forEach { title ->
                val source = (RuntimeEnvironment.getApplication() as MainApp).injector.getInstance(SourceInteractor::class)
                    .addSource(title, "", "${server.server.url}feed.xml", SourceType.RSS).subscribeOn(Schedulers.io()).blockingGet()
                widgets.createWidget(title, null, source).subscribeOn(Schedulers.io()).blockingGet()
            }
            widgets.observeWidgetItems().subscribeOn(Schedulers.io()).blockingGet()
        }
        activity.injector.getInstance(Router::class).navigateTo(WidgetsScreen(1))
        val handles = { shown(activity.window.decorView).filter { it.id == R.id.dragImageView } }
        waitFor { handles().size == 3 }
        val (start, end) = handles().take(2).map { view -> IntArray(2).also(view::getLocationInWindow).let { it[0] + view.width / 2f to it[1] + view.height / 2f } }
        val down = SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // On past the second row: a dragged row swaps with the next only once past it.
            val y = start.second + (end.second - start.second) * minOf(step, 9) / 9f * 1.25f
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, start.first, y, 0))
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        waitFor { widgets.observeWidgetItems().subscribeOn(Schedulers.io()).blockingGet().map { it.title } == listOf(titles[1], titles[0], titles[2]) }
    }
}
