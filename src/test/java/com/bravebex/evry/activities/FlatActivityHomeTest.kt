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
import java.util.concurrent.TimeUnit
import network.ReplacementServerRule
import network.signedInStart
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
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
    @get:Rule val server = ReplacementServerRule()

    @Test
    fun launcherIntentWithAccountShowsHomeFeedFromServer() {
        val injector = signedInStart()
        listOf("https://news.example/rates" to "Rates held steady", "https://news.example/jobs" to "Jobs report due").forEach { (url, title) ->
            injector.getInstance(ResourcesInteractor::class).loadOrCreateResource(url, title, "", emptyList()).subscribeOn(Schedulers.io()).blockingGet()
        }

        val activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        fun home() = activity.supportFragmentManager.fragments.firstOrNull { it is HomeFeedsFragment && it.isVisible }
        fun page() = home()?.childFragmentManager?.fragments?.firstOrNull { it is SpecialFeedFragment }
        fun texts(view: View?): List<String> = when {
            view is TextView && view.isShown -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(injector.getInstance(AppExtensionsInteractor::class).homeWidgetsVisibility.blockingFirst().getValue(HomeWidget.NewsWidget))
        repeat(100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if ("Jobs report due" in texts(page()?.view)) return
            Thread.sleep(50)
        }
        assertTrue("${activity.supportFragmentManager.fragments}", home() != null)
        assertTrue("${texts(page()?.view)}", "Jobs report due" in texts(page()?.view))
    }
}
