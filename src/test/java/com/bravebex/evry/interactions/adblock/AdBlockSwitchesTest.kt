/*
 * Uses the real application injector to check that the ad block interactor's setters and observers
 * agree. It also checks that onboarding, log-out and the ad block settings screen act on the same
 * stored state, and that the theme and the home background are stored apart. AppStartRunner with
 * lazy application loading supplies MainApp, and a ReplacementServerRule is active for each test.
 * Each test takes its interactors from the injector instead of building them, so the bindings are
 * covered as the application wires them.
 */
package com.bravebex.evry.interactions.adblock

import android.content.Intent
import com.bravebex.evry.MainApp
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.AdblockSettingsScreen
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsFragment
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager
import com.bravebex.evry.presentation.themesettings.AppTheme
import di.getInstance
import network.ReplacementServerRule
import network.idleUntil
import network.signedInStart
import network.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import routing.Router

/**
 * The switches the menus and the settings screens share, as the application's injector joins them:
 * each is stored under its own setting and read back under the same one.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdBlockSwitchesTest {
    @get:Rule val server = ReplacementServerRule()

    /**
     * The getter reads the current application each time it is accessed. The cast throws if the
     * running application is not MainApp.
     */
    private val injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector

    @Test
    fun adBlockingAndPopupBlockingAreReadBackUnderTheSettingTheirSwitchWrites() {
        val adBlock = injector.getInstance(AdBlockInteractor::class)
        // The switches read ad blocking through observePopupBlocking and pop-up blocking through
        // observeAdBlockState (MiddleMenu, BrowserMenu, Settings, AdblockSettings presenters).
        adBlock.setAdBlockingEnabled(false)
        adBlock.setAdBlockingVisible(true)
        // With enabled false and visible true, observePopupBlocking gives false and
        // observeAdBlockState gives true.
        assertEquals(false, adBlock.observePopupBlocking().blockingFirst())
        assertEquals(true, adBlock.observeAdBlockState().blockingFirst())

        adBlock.setAdBlockingEnabled(true)
        // Enabling turns both readings true.
        assertEquals(true, adBlock.observePopupBlocking().blockingFirst())
        assertEquals(true, adBlock.observeAdBlockState().blockingFirst())
    }

    @Test
    fun theOnboardingStepsChoiceIsTheAdBlockingTheSwitchesRead() {
        val adBlock = injector.getInstance(AdBlockInteractor::class)
        adBlock.setAdBlockingEnabled(true)
        // The onboarding AdBlock screen's toggle to false must reach the same setting that was set
        // to true just above.
        injector.getInstance(OnboardingFlowManager::class).handleAction(OnboardingFlowManager.Screen.AdBlock, OnboardingFlowManager.Action.Toggle(false))
        // The filter skips any earlier true value and the timeout caps the wait at five seconds,
        // so the write may land after handleAction returns.
        assertEquals(false, adBlock.observePopupBlocking().filter { !it }.timeout(5, java.util.concurrent.TimeUnit.SECONDS).blockingFirst())
    }

    @Test
    fun theFilterListsAreTheEnginesBundledOnes() {
        val adBlock = injector.getInstance(AdBlockInteractor::class)
        adBlock.refreshSubscriptions()
        adBlock.restoreDefaultSubscriptions()
        // observeSubscriptions emits a pair whose first element is the subscription list. Only the
        // last path segment of each URL is compared.
        assertEquals(listOf("easylist.txt", "exceptionrules.txt"), adBlock.observeSubscriptions().blockingFirst().first.map { it.url.substringAfterLast('/') })
    }

    @Test
    fun anAllowlistedDomainIsListedAndAnEmptyOneIsRefused() {
        val adBlock = injector.getInstance(AdBlockInteractor::class)
        adBlock.refreshSubscriptions()
        adBlock.addDomainToWhiteList("news.example").blockingAwait()
        // No host in an empty field: the add fails and nothing is stored.
        assertNotNull(adBlock.addDomainToWhiteList("  ").blockingGet())
        adBlock.addDomainToWhiteList("shop.example").blockingAwait()
        // The two accepted domains come back in insertion order, and the blank entry is absent.
        assertEquals(listOf("news.example", "shop.example"), adBlock.observeWhiteList().blockingFirst())
    }

    @Test
    fun leavingTheAdBlockSettingsScreenLeavesTheEngineToTheSwitch() {
        signedInStart()
        val adBlock = injector.getInstance(AdBlockInteractor::class)
        adBlock.refreshSubscriptions()
        val activity = Robolectric.buildActivity(FlatActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup().get()
        activity.injector.getInstance(Router::class).navigateTo(AdblockSettingsScreen)
        // idleUntil runs the main looper until the settings fragment is attached and visible.
        activity.idleUntil { activity.supportFragmentManager.fragments.any { it is AdblockSettingsFragment && it.isVisible } }
        // Back: the screen and its presenter are destroyed.
        activity.onBackPressed()
        activity.idleUntil { activity.supportFragmentManager.fragments.none { it is AdblockSettingsFragment } }

        // With the screen and its presenter gone, the engine flag written here reads back
        // unchanged.
        adBlock.setAdBlockEnabled(true)
        assertTrue(adBlock.isAdBlockEnabled())
    }

    @Test
    fun loggingOutEmptiesTheAllowlist() {
        val adBlock = injector.getInstance(AdBlockInteractor::class)
        adBlock.refreshSubscriptions()
        adBlock.addDomainToWhiteList("news.example").blockingAwait()
        injector.getInstance(AuthBravebexInteractor::class).logout()
        // The log-out clears its data in the background, so this waits until the list is empty.
        waitFor("empty allowlist") { adBlock.observeWhiteList().blockingFirst().isEmpty() }
    }

    @Test
    fun theChosenThemeAndTheHomeBackgroundAreStoredApart() {
        val settings = injector.getInstance(SettingsInteractor::class)
        // The theme and the background type are written through separate setters.
        settings.setAppTheme(AppTheme.LightTheme.type)
        settings.setType("SEA")

        assertEquals(AppTheme.LightTheme.type, settings.getThemeId())
        assertEquals(AppTheme.LightTheme, settings.observeThemeSetting().blockingFirst())
        // The theme id and the theme setting reflect setAppTheme, while getThemeName returns the
        // type set by setType.
        assertEquals("SEA", settings.getThemeName())
    }
}
