/*
 * Checks the settings hub inside FlatActivity under Robolectric. openSettings signs in, marks
 * setup complete, launches the activity as the launcher would and routes to SettingsScreen,
 * waiting after each step. Every test therefore starts with SettingsFragment on top. One test
 * walks a row-to-screen table and pops back after each entry, one flips the pop-up blocking switch
 * and reads AdBlockInteractor, and one opens the widget tutorial and closes it.
 */
package com.bravebex.evry.presentation.settings

import android.content.Intent
import androidx.fragment.app.Fragment
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.SettingsScreen
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsFragment
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.OffersTutorialFragment
import com.bravebex.evry.presentation.homebackground.HomeBackgroundSettingsFragment
import com.bravebex.evry.presentation.localesettings.LocaleSettingsFragment
import com.bravebex.evry.presentation.permissions.PermissionsFragment
import com.bravebex.evry.presentation.pushsettings.PushSettingsFragment
import com.bravebex.evry.presentation.themesettings.ThemeSettingsFragment
import com.bravebex.evry.ViewIds
import com.bravebex.evry.components.settings.SettingsSwitchItem
import di.getInstance
import io.reactivex.schedulers.Schedulers
import network.ReplacementServerRule
import network.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import routing.Router

/**
 * The settings hub in FlatActivity with an account: each row opens the screen it names, and the
 * pop-up blocking switch writes the setting the switches read.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsScreenTest {
    @get:Rule val server = ReplacementServerRule()

    private fun openSettings(): FlatActivity {
        val injector = (RuntimeEnvironment.getApplication() as MainApp).injector
        // Authorization and setup completion finish before the activity is built, so its startup
        // sees a signed-in account.
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        injector.getInstance(SettingsInteractor::class).setCompleted(true).blockingAwait()
        val activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        // Waits for the first screen to be on top before routing to settings.
        activity.idleUntil { activity.top() != null }
        activity.injector.getInstance(Router::class).navigateTo(SettingsScreen)
        activity.idleUntil { activity.top() is SettingsFragment }
        return activity
    }

    /**
     * The top screen is the last visible fragment, so added fragments that are hidden are skipped.
     */
    private fun FlatActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isVisible }

    @Test
    fun eachRowOpensTheScreenItNames() {
        val activity = openSettings()
        // Pairs of row id and expected fragment class. Every entry begins from SettingsFragment,
        // which the pop at the end of the previous entry restores.
        listOf(
            ViewIds.darkThemeItem to ThemeSettingsFragment::class.java,
            ViewIds.localeItem to LocaleSettingsFragment::class.java,
            ViewIds.homeBackgroundItem to HomeBackgroundSettingsFragment::class.java,
            ViewIds.pushNotificationsItem to PushSettingsFragment::class.java,
            ViewIds.permissionsItem to PermissionsFragment::class.java,
            ViewIds.adBlockItem to AdblockSettingsFragment::class.java,
        ).forEach { (row, screen) ->
            assertTrue("${activity.top()}", activity.top() is SettingsFragment)
            // The row is searched in the current settings view, which is rebuilt after each pop.
            activity.top()!!.requireView().findViewById<android.view.View>(row)!!.performClick()
            // Compares the exact class, so a subclass of the expected screen would not end the
            // wait.
            activity.idleUntil { activity.top()?.javaClass == screen }
            assertEquals(screen, activity.top()?.javaClass)
            // Its back button, its own or the toolbar's, shows its arrow.
            val view = activity.top()!!.requireView()
            // Passes if either an ImageView backButton has a drawable or a Toolbar has a
            // navigation icon. With neither, the elvis chain yields null and the message names the
            // screen.
            assertTrue("$screen", (view.findViewById<android.widget.ImageView>(ViewIds.backButton)?.drawable
                ?: view.findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar)?.navigationIcon) != null)
            // Pops synchronously, so the next entry's first assertion can see SettingsFragment
            // once the wait confirms it.
            activity.supportFragmentManager.popBackStackImmediate()
            activity.idleUntil { activity.top() is SettingsFragment }
        }
    }

    @Test
    fun thePopupBlockingSwitchWritesWhatTheSwitchesRead() {
        val activity = openSettings()
        val adBlock = activity.injector.getInstance(AdBlockInteractor::class)
        val item = activity.top()!!.requireView().findViewById<SettingsSwitchItem>(ViewIds.popupBlockItem)!!
        // Precondition: on a fresh start the switch is off, so the click below turns blocking on.
        assertEquals(false, item.getSwitchView()!!.isChecked)

        item.getSwitchView()!!.performClick()
        // Waits for both the interactor's state and the switch, because the stored write and the
        // switch's refresh need not land in the same pass.
        activity.idleUntil { adBlock.observeAdBlockState().blockingFirst() && item.getSwitchView()!!.isChecked }
        assertEquals(true, adBlock.observeAdBlockState().blockingFirst())
        assertEquals(true, item.getSwitchView()!!.isChecked)
    }

    // The widgets tutorial, from its row: its title and three steps, and its button closes it.
    @Test
    fun theWidgetRowOpensTheWidgetTutorialAndItsButtonClosesIt() {
        val activity = openSettings()
        // The row opens the tutorial screen directly, and the wait below checks its type.
        activity.top()!!.requireView().findViewById<android.view.View>(ViewIds.bravebexWidgetItem)!!.performClick()
        activity.idleUntil { activity.top() is OffersTutorialFragment }
        val tutorial = activity.top() as OffersTutorialFragment
        assertEquals("Search widget", tutorial.requireView().findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar)!!.title)
        val steps = tutorial.requireView().findViewById<android.widget.TextView>(ViewIds.descriptionTextView)!!.text.toString()
        // The text must reach "Step 3" and mention the microphone. The failure message prints the
        // whole text.
        assertTrue(steps, "Step 3" in steps && "microphone" in steps)

        tutorial.requireView().findViewById<android.view.View>(ViewIds.okButton)!!.performClick()
        // Pressing OK closes the tutorial and must bring SettingsFragment back on top.
        activity.idleUntil { activity.top() is SettingsFragment }
        assertTrue("${activity.top()}", activity.top() is SettingsFragment)
    }
}
