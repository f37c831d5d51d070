package com.bravebex.evry.notifications

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.TimelineEventsInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import di.getInstance
import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import network.ReplacementServerRule
import network.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * Launches of an app with an account: another app's app link opens its page in a browser tab
 * (IntentManager routes the links BravebexSchemeData reads), and each launch's count reaches the
 * startup prompt rotation even when its screen subscribes after the launch was counted.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LaunchIntentsTest {
    private val site = Files.createTempDirectory("site").toFile().apply { deleteOnExit() }

    @get:Rule val server = ReplacementServerRule(site)

    private val injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector

    private fun texts(view: View?): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idleUntil(done: () -> Boolean) = waitFor("such screen", condition = done)

    @Test
    fun appLinkOpensItsPage() {
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()

        val link = "bravebex://open?link=" + Uri.encode("https://news.example/rates")
        val activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        idleUntil { "https://news.example/rates" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).toString(), "https://news.example/rates" in texts(activity.window.decorView))
    }

    /**
     * An event notification's tap (its intent names the event) opens the congratulation of an achievement
     * event, which the server reads by id from its folder's events.json.
     */
    @Test
    fun achievementEventsNotificationOpensItsCongratulation() {
        site.resolve("events.json").writeText("""{"events": [{"type": "achievement", "data": {"id": "harbor-reader", "category": "you",
            "name": "Harbor reader", "title": "New badge", "text": "You earned Harbor reader.", "previewUrl": "badge.png"}}]}""")
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()

        Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("FFMS_eventId", "harbor-reader")
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup()
        fun dialogTexts() = texts(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        idleUntil { "You earned Harbor reader." in dialogTexts() }
        assertTrue(dialogTexts().toString(), "You earned Harbor reader." in dialogTexts())
    }

    @Test
    fun launchCountReachesALateScreenAndWalksTheCycle() {
        val timeline = injector.getInstance(TimelineEventsInteractor::class)
        val startup = injector.getInstance(StartupInteractor::class)
        val stored = (1..3).map {
            timeline.incrementExecutionCount().blockingAwait()
            // Subscribed after the count, as the home does once its tutorial check is read.
            timeline.observeExecutionCount().take(1).flatMapCompletable { timeline.startFlow() }.subscribe()
            val before = startup.getOpenCount().blockingGet()
            idleUntil { startup.getOpenCount().blockingGet() != before }
            startup.getOpenCount().blockingGet()
        }
        // Launch 1 passes FinWize and the default browser (not offered) to the skip at 3; rate us is 5.
        assertEquals(listOf(3, 4, 5), stored)
    }
}
