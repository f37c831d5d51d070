package com.bravebex.evry.activities

import android.content.Intent
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomeFragment
import network.ReplacementServerRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppStartRunner::class)
// Created when first asked for, after the replacement server rule has pointed the clients at it.
@LazyApplication(LazyApplication.LazyLoad.ON)
class FlatActivityStartTest {

    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun launcherIntentWithoutAccountShowsOnboardingWelcome() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)
        val activity = Robolectric.buildActivity(FlatActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val fragments = activity.supportFragmentManager.fragments
        assertTrue("$fragments", fragments.any { it is OnboardingWelcomeFragment && it.isVisible })
    }
}
