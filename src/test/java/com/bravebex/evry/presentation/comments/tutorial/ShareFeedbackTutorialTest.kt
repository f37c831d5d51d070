/*
 * Both tests start a signed-in FlatActivity on a fixed 360 by 760 dp screen, route with the
 * Router, and poll the newest dialog's shown views for texts and for buttons by id. A tutorial is
 * closed with its awesomeButton. After that, the first test reads the stored flag, and the second
 * taps the anonymous button again to see that no tutorial returns.
 */
package com.bravebex.evry.presentation.comments.tutorial

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.navigation.SaveToSpaceScreen
import com.bravebex.evry.navigation.ScreensInteractor
import di.getInstance
import io.reactivex.schedulers.Schedulers
import network.ReplacementServerRule
import network.shown
import network.signInByPhone
import network.signedInStart
import network.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import routing.Router

/**
 * The share-feedback tutorial from its place: the save-to-space sheet's feedback bar (shown in the
 * AI mode, the one mode whose social features are not limited) asks a signed-in user to share
 * feedback; the first time, the tutorial comes first, and its button closes it for good. The comments
 * tutorial likewise, from a page's comment input at the first tap on its anonymous button.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class ShareFeedbackTutorialTest {
    @get:Rule val server = ReplacementServerRule()

    /**
     * Fetched on each use, so the lazily loaded application is read only once a test runs.
     */
    private val injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector

    /**
     * Collects the texts of the TextViews that shown finds in the newest dialog's window; the safe
     * calls let it run before any dialog exists.
     */
    private fun dialogTexts() = shown(ShadowDialog.getLatestDialog()?.window?.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Polls the condition under the given description, and also hands waitFor a lambda that lists
     * the newest dialog's shown views.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) = waitFor(what, { shown(ShadowDialog.getLatestDialog()?.window?.decorView) }, condition)

    private fun signedInActivity(): FlatActivity {
        // signedInStart runs before the activity is built, and signInByPhone then signs in through
        // that activity.
        signedInStart()
        val activity = Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        signInByPhone(activity)
        return activity
    }

    @Test
    fun theSaveSheetsFeedbackBarShowsTheTutorialOnce() {
        val activity = signedInActivity()
        // The sheet opens the replacement server's news page, and its feedback bar appears in a
        // dialog.
        activity.injector.getInstance(Router::class).navigateTo(SaveToSpaceScreen("${server.server.url}news.html", ""))
        idleUntil("the feedback bar") { "Share feedback" in dialogTexts() }
        val bar = shown(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == ViewIds.commentsTextView }
        // getGlobalVisibleRect returns false when no part of the view is visible, so this checks
        // that the bar lies within the fixed screen.
        assertTrue("the bar is laid out on the screen", bar.getGlobalVisibleRect(android.graphics.Rect()))
        bar.performClick()
        idleUntil("the tutorial") { "Share your feedback" in dialogTexts() }

        shown(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == ViewIds.awesomeButton }.performClick()
        idleUntil("the tutorial's close") { "Share your feedback" !in dialogTexts() }
        // The test takes true from observeProSubscriptionTutorialShown as the tutorial being
        // recorded as shown.
        assertEquals(true, injector.getInstance(StartupInteractor::class).observeProSubscriptionTutorialShown()
            .subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun theCommentInputsAnonymousButtonShowsTheCommentsTutorialOnce() {
        val activity = signedInActivity()
        // The resource is created after the sign-in, and its id opens the tab with comments
        // showing.
        val resourceId = injector.getInstance(ResourcesInteractor::class).loadOrCreateResource("https://news.example/rates", "Rates", "", emptyList())
            .subscribeOn(Schedulers.io()).blockingGet().id
        injector.getInstance(Router::class).navigateTo(injector.getInstance(ScreensInteractor::class)
            .createCommentTabScreen("https://news.example/rates", resourceId, "", needOpenComments = true, isPrivateNote = false))
        idleUntil("the comment input") { activity.findViewById<View>(ViewIds.anonymousButton)?.isShown == true }
        // The first tap on the anonymous button brings up the comments tutorial.
        activity.requireViewById<View>(ViewIds.anonymousButton).performClick()
        idleUntil("the comments tutorial") { "Comment anonymously" in dialogTexts() }
        shown(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == ViewIds.awesomeButton }.performClick()
        idleUntil("the tutorial's close") { "Comment anonymously" !in dialogTexts() }

        // This second tap comes after the tutorial closed; it leaves the button unselected, and
        // the tutorial text does not reappear.
        activity.requireViewById<View>(ViewIds.anonymousButton).performClick()
        idleUntil("the public mode") { !activity.requireViewById<View>(ViewIds.anonymousButton).isSelected }
        assertTrue("shown once", "Comment anonymously" !in dialogTexts())
    }
}
