/*
 * Tests the sleep-money layer against a signed-in API from ReplacementServerRule, with preferences
 * taken from the Robolectric application. The first test checks that updateAdEnabled changes both
 * the locally stored profile and the profile the repository returns. The second wires
 * SleepMoneyInteractor with settings and startup-action interactors over the same preferences,
 * using a fixed remote config and a tracker that does nothing. It then checks how isMoneyEnabled
 * follows the ad flag and a stored money flag, and that a time is recorded when money is turned
 * off.
 */
package com.bravebex.evry.interactions.coins.sleepmoney

import android.app.Application
import android.content.Context
import api.EvryApi
import app.core.scheduling.AppSchedulers
import app.analytics.ActionTracker
import app.prefs.PreferencesProvider
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource
import com.bravebex.evry.interactions.settings.SettingsRemoteDataSource
import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource
import com.bravebex.evry.interactions.system.startup.StartupActionsRepository
import com.bravebex.evry.model.local.settings.GlobalSettings
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import network.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SleepMoneyRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun enablingAdsUpdatesTheServerAndThenTheStoredProfile() {
        val api = server.signedIn(EvryApi::class.java)
        // The data source reads and writes the "sleep-money" preferences file. The test reads it
        // back directly to confirm the write.
        val local = SleepMoneyLocalDataSource(object : PreferencesProvider {
            override fun get() = context.getSharedPreferences("sleep-money", Context.MODE_PRIVATE)
        })
        val repository = SleepMoneyRepository(SleepMoneyRemoteDataSource(api), local, AppSchedulers())

        // With fresh preferences, ads start disabled.
        assertEquals(false, repository.getAdEnabledState().blockingGet())
        repository.updateAdEnabled(true).blockingAwait()

        // The stored profile and the repository's profile both report the new flag.
        assertEquals(true, local.getSleepMoneyProfile().blockingGet().isAdEnabled)
        assertEquals(true, repository.getSleepMoneyProfile().blockingGet().isAdEnabled)
    }

    @Test
    fun moneyIsOnlyEnabledWithAdsOnAndTurningAdsOffRecordsWhenMoneyStopped() {
        val api = server.signedIn(EvryApi::class.java)
        val preferences = object : PreferencesProvider {
            override fun get() = context.getSharedPreferences("sleep-money-interactor", Context.MODE_PRIVATE)
        }
        // Every key returns 0, false or an empty string, and fetch completes at once, so each
        // remote lookup gives the same fixed value.
        val remoteConfig = object : RemoteConfigFetcher {
            override fun getLong(key: String) = 0L
            override fun getBoolean(key: String) = false
            override fun getString(key: String) = ""
            override fun getAll(): Map<String, String?> = emptyMap()
            override fun fetch(force: Boolean) = Completable.complete()
        }
        // The tracker discards every event.
        val tracker = object : ActionTracker {
            override fun logAction(event: String, bundle: android.os.Bundle, screen: String?) = Unit
            override fun trackScroll(screen: String, scrollUpCount: Int, scrollDownCount: Int) = Unit
            override fun trackScreenTime(screen: String, startTime: Long, endTime: Long) = Unit
        }
        // Settings, startup actions and sleep money all share one preferences provider and one
        // remote config, so what one of them writes the others read.
        val settings = SettingsInteractor(context, SettingsRepository(
            SettingsLocalDataSource(preferences, remoteConfig, GlobalSettings(preferences, remoteConfig)),
            SettingsRemoteDataSource(remoteConfig, api), remoteConfig), tracker, remoteConfig)
        val startup = StartupActionsInteractor(StartupActionsRepository(StartupActionsLocalDataSource(context, preferences)), remoteConfig)
        val interactor = SleepMoneyInteractor(SleepMoneyRepository(SleepMoneyRemoteDataSource(api),
            SleepMoneyLocalDataSource(preferences), AppSchedulers()), startup, settings, AppSchedulers())

        interactor.setAdEnabled(true).blockingAwait()
        assertEquals(true, interactor.isMoneyEnabled().blockingGet())
        // The -1 default shows the key is present: it holds 0 after ads are turned on.
        assertEquals(0L, preferences.get().getLong("KEY_TIME_MONEY_DISABLED", -1L))

        interactor.setAdEnabled(false).blockingAwait()
        assertEquals(false, interactor.isMoneyEnabled().blockingGet())
        // Here the default is 0, so any other value means a nonzero time was written when ads were
        // turned off.
        assertNotEquals(0L, preferences.get().getLong("KEY_TIME_MONEY_DISABLED", 0L))

        interactor.setAdEnabled(true).blockingAwait()
        // commit writes the money flag synchronously. With ads on and the flag false,
        // isMoneyEnabled is false, so both conditions are needed.
        preferences.get().edit().putBoolean("KEY_BRAVEBEX_MONEY_ENABLED", false).commit()
        assertEquals(false, interactor.isMoneyEnabled().blockingGet())
    }
}
