/*
 * Starts FlatActivity under Robolectric through AppStartRunner and drives it with the Router and
 * ScreensInteractor taken from MainApp's injector. After each command it checks the fragment in
 * R.id.fragment_container and the back-stack depth. Both checks read the same fragment manager,
 * and every read of the shown fragment first idles the main looper.
 */
package com.bravebex.evry.navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.R
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomeFragment
import com.bravebex.evry.presentation.rateapp.RateDialogFragment
import com.bravebex.evry.presentation.textdialog.TextMaterialDialogFragment
import di.getInstance
import network.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import routing.Router
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppStartRunner::class)
// Created when first asked for, after the replacement server rule has pointed the clients at it.
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppRouterTest {

    @get:Rule
    val server = ReplacementServerRule()

    /**
     * The router and ScreensInteractor the presenters are injected with, from MainApp's injector,
     * drive the navigator FlatActivity binds: each command changes the fragment shown.
     */
    @Test
    fun presentersRouterCommandsChangeFlatActivityScreens() {
        val application = RuntimeEnvironment.getApplication() as MainApp
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(application, FlatActivity::class.java)
        val activity = Robolectric.buildActivity(FlatActivity::class.java, intent).setup().get()
        val router = application.injector.getInstance(Router::class)
        val screens = application.injector.getInstance(ScreensInteractor::class)
        val fragments = activity.supportFragmentManager
        // Idles the main looper before reading, so that queued router commands and fragment
        // transactions have run; without it the previous screen would be read.
        fun shown(): Fragment? = ShadowLooper.idleMainLooper().let { fragments.findFragmentById(R.id.fragment_container) }
        fun depth() = fragments.backStackEntryCount
        // A launcher intent is expected to start on OnboardingWelcomeFragment.
        assertTrue("${shown()}", shown() is OnboardingWelcomeFragment)

        router.navigateTo(OnboardingAiEnterNameScreen)
        router.navigateTo(OnboardingTopSourcesScreen)
        assertEquals(OnboardingTopSourcesScreen.screenKey, shown()?.tag)
        // Each forward screen adds one entry, and the welcome screen under them adds none, so the
        // depth is 2.
        assertEquals(2, depth())

        router.replaceScreen(OnboardingFinalScreen)
        assertEquals(OnboardingFinalScreen.screenKey, shown()?.tag)
        // Replacing swaps the top screen in place, so the depth stays 2.
        assertEquals(2, depth())

        // backTo pops down to the stacked EnterName entry, and the exit after it pops that entry
        // as well, which leaves the root with depth 0.
        router.backTo(OnboardingAiEnterNameScreen)
        assertEquals(OnboardingAiEnterNameScreen.screenKey, shown()?.tag)
        router.exit()
        assertTrue("${shown()}", shown() is OnboardingWelcomeFragment)
        assertEquals(0, depth())

        // Dialogs open over the screen, outside the back stack.
        screens.showTextDialogue(messageTextString = "Delete?").subscribe()
        // Both dialogs must be added while the shown fragment and the depth of 0 stay unchanged.
        router.navigateTo(RateDialogDestination("Rate us", "Five stars?"))
        assertTrue("${shown()}", shown() is OnboardingWelcomeFragment)
        assertEquals(0, depth())
        assertTrue("${fragments.fragments}", fragments.fragments.any { it is TextMaterialDialogFragment && it.isAdded })
        assertTrue("${fragments.fragments}", fragments.fragments.any { it is RateDialogFragment && it.isAdded })

        val first = shown()
        router.navigateTo(OnboardingFinalScreen)
        router.newRootScreen(OnboardingWelcomeScreen2)
        // The identity check shows that a fresh welcome fragment replaced the old one, and the
        // depth of 0 shows that the OnboardingFinalScreen entry was cleared.
        assertTrue("${shown()}", shown() is OnboardingWelcomeFragment && shown() !== first)
        assertEquals(0, depth())

        // Exit from the root screen reaches FlatActivity's dismiss callback, which asks for a second press.
        router.exit()
        // Called only to idle the looper so the exit and its toast are processed.
        shown()
        assertEquals(activity.getString(R.string.flat_double_back_to_exit), ShadowToast.getTextOfLatestToast())
    }
}
