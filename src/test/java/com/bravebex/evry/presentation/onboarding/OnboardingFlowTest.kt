/*
 * Launches FlatActivity as the launcher would, against the replacement server serving the
 * standard-mode stubs. It walks the onboarding by clicking each screen's button and, after each
 * click, waits until the fragment container holds the expected fragment. The injected
 * SettingsInteractor is read twice. First the test waits until getBrowserMode no longer reports
 * isFinWizeMode before pressing the welcome's skip. At the end it checks that the onboarding is
 * recorded as completed.
 */
package com.bravebex.evry.presentation.onboarding

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.R
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.home.HomeFeedsFragment
import com.bravebex.evry.presentation.onboarding.adblock.OnboardingAdBlockFragment
import com.bravebex.evry.presentation.onboarding.topsources.OnboardingTopSourcesFragment
import di.getInstance
import java.io.File
import network.ReplacementServerRule
import network.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The onboarding's other path: with Remote Config offering only the standard browser mode (the
 * replacement server's remote-config.json, from stubs/files/standard-mode), the welcome's skip leads
 * to the top sources, then the ad-block step, and the flow ends on the home with the onboarding done.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingFlowTest {
    @get:Rule val server = ReplacementServerRule(File("stubs/files/standard-mode"))

    @Test
    fun standardModeSkipsThroughTopSourcesAndAdBlockToHome() {
        // setup() takes the activity through create, start, resume and visible, so the first
        // screen is laid out before any view is looked up.
        val activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        val settings = (RuntimeEnvironment.getApplication() as MainApp).injector.getInstance(SettingsInteractor::class)
        // Only the fragment in R.id.fragment_container counts as shown; the result is null while
        // the container holds none.
        fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        // done is the condition waited for. network.shown is a different function from the local
        // shown and takes the activity's decor view.
        fun await(done: () -> Boolean) = waitFor("such screen", { network.shown(activity.window.decorView) }, done)
        // The skip leads to the top sources only in the standard mode, so it is pressed only once
        // the settings report that mode.
        await { !settings.getBrowserMode().isFinWizeMode }
        // The welcome's skip is looked up across the whole activity; the later buttons are looked
        // up inside the shown fragment's own view.
        activity.requireViewById<View>(R.id.skipButton).performClick()
        await { shown() is OnboardingTopSourcesFragment }
        // Each wait is followed by the same check as an assertion. If the wait returns without the
        // screen, the test fails here with the fragment actually shown in the message.
        assertTrue("${shown()}", shown() is OnboardingTopSourcesFragment)
        shown()!!.requireView().requireViewById<View>(R.id.skipButton).performClick()
        await { shown() is OnboardingAdBlockFragment }
        assertTrue("${shown()}", shown() is OnboardingAdBlockFragment)
        shown()!!.requireView().requireViewById<View>(R.id.nextButtonTextView).performClick()
        await { shown() is HomeFeedsFragment }

        assertTrue("${shown()}", shown() is HomeFeedsFragment)
        // Reaching the home is not enough: the settings must also record the onboarding as
        // completed.
        assertTrue(settings.isOnboardingCompleted())
    }
}
