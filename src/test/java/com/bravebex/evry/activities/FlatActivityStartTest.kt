package com.bravebex.evry.activities

import android.content.Intent
import android.view.View
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.R
import com.bravebex.evry.interactions.settings.SettingsInteractor
import di.getInstance
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomeFragment
import network.ReplacementServerRule
import onboarding.OnboardingInvestLevelFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppStartRunner::class)
// Created when first asked for, after the replacement server rule has pointed the clients at it.
@LazyApplication(LazyApplication.LazyLoad.ON)
class FlatActivityStartTest {

    @get:Rule
    val server = ReplacementServerRule()

    private fun launch(): ActivityController<FlatActivity> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)
        return Robolectric.buildActivity(FlatActivity::class.java, intent).setup().also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun launcherIntentWithoutAccountShowsOnboardingWelcome() {
        val fragments = launch().get().supportFragmentManager.fragments
        assertTrue("$fragments", fragments.any { it is OnboardingWelcomeFragment && it.isVisible })
    }

    // With no remote browser modes the app runs in its AI mode, whose step after the welcome is the invest level.
    @Test
    fun tappingWelcomeSkipShowsNextOnboardingStep() {
        val controller = launch()
        controller.get().requireViewById<View>(R.id.skipButton).performClick()
        ShadowLooper.idleMainLooper()

        val shown = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue("$shown", shown is OnboardingInvestLevelFragment)
    }

    // FlatPresenter runs SettingsInteractor.resetSettings on every pause: the onboarding the welcome
    // started stays pending, so the next launch shows the welcome again.
    @Test
    fun pausedAppKeepsOnboardingPending() {
        val controller = launch()
        controller.get().requireViewById<View>(R.id.skipButton).performClick()
        controller.pause().stop()
        ShadowLooper.idleMainLooper()

        val settings = (RuntimeEnvironment.getApplication() as MainApp).injector.getInstance(SettingsInteractor::class)
        assertFalse(settings.isOnboardingCompleted())
        assertTrue(launch().get().supportFragmentManager.fragments.any { it is OnboardingWelcomeFragment })
    }
}
