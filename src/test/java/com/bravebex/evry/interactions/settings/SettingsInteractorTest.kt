/*
 * Robolectric tests that build the real settings and ad-block interactors and check browser-mode
 * fallback, the push category list and the ad-block whitelist. Every layer reads the same stubbed
 * remote config and one SharedPreferences file, so values set by a test reach each layer alike.
 * `repository` builds a fresh SettingsRepository for each test from the remote config that test
 * passes in. The tracker keeps logged event names in `tracked`, so a test can assert which
 * analytics events a call fired and in what order.
 */
package com.bravebex.evry.interactions.settings

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.room.Room
import api.EvryApi
import app.analytics.ActionTracker
import app.prefs.PreferencesProvider
import app.settings.BrowserMode
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.adblock.AdBlockLocalDataSource
import com.bravebex.evry.interactions.adblock.AdBlockRepository
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.settings.GlobalSettings
import com.bravebex.evry.presentation.pushsettings.PushSettingsCategory
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import network.BaseRetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * PreferencesProvider over a private SharedPreferences file named "settings-test". The first
     * test reads KEY_BROWSER_MODE from it directly to see what the interactor stored.
     */
    private val preferences = object : PreferencesProvider {
        override fun get() = context.getSharedPreferences("settings-test", Context.MODE_PRIVATE)
    }
    /**
     * Event names in the order logAction received them; the bundle and screen are dropped.
     */
    private val tracked = mutableListOf<String>()
    /**
     * Only logAction records anything; scroll and screen-time tracking are no-ops here.
     */
    private val tracker = object : ActionTracker {
        override fun logAction(event: String, bundle: Bundle, screen: String?) {
            tracked += event
        }
        override fun trackScroll(screen: String, scrollUpCount: Int, scrollDownCount: Int) = Unit
        override fun trackScreenTime(screen: String, startTime: Long, endTime: Long) = Unit
    }

    /**
     * Builds a RemoteConfigFetcher from key/value pairs. A missing key gives 0L, false or "", and
     * fetch completes at once, so values never change during a test. For example, with
     * "is_top_news_limited" to "true", getBoolean of that key is true and getBoolean of any other
     * key is false.
     */
    private fun config(vararg values: Pair<String, String>) = object : RemoteConfigFetcher {
        override fun getLong(key: String) = values.toMap()[key]?.toLong() ?: 0L
        // Kotlin's String?.toBoolean is true only for "true" in any case, and null gives false.
        override fun getBoolean(key: String) = values.toMap()[key].toBoolean()
        override fun getString(key: String) = values.toMap()[key] ?: ""
        override fun getAll(): Map<String, String?> = values.toMap()
        override fun fetch(force: Boolean) = Completable.complete()
    }

    private fun repository(remoteConfig: RemoteConfigFetcher) = SettingsRepository(
        SettingsLocalDataSource(preferences, remoteConfig, GlobalSettings(preferences, remoteConfig)),
        SettingsRemoteDataSource(remoteConfig, BaseRetrofitClient().getDefaultRxRetrofit("http://localhost/").create(EvryApi::class.java)),
        remoteConfig
    )

    @Test
    fun aChosenModeThatIsNoLongerOfferedFallsBackToTheFirstOfferedOne() {
        val remoteConfig = config("available_browser_modes" to "[\"standard\",\"lite\"]", "default_browser_mode_id" to "lite")
        val settings = SettingsInteractor(context, repository(remoteConfig), tracker, remoteConfig)

        // Nothing is stored yet, so the configured default, lite, is returned.
        assertEquals(BrowserMode.LiteBrowserMode, settings.getBrowserMode())
        // blockingAwait makes the write finish before the reads below.
        settings.setBrowserMode(BrowserMode.FinWizeMode).blockingAwait()

        assertEquals(BrowserMode.StandardBrowserMode, settings.getBrowserMode())
        assertEquals("standard", preferences.get().getString("KEY_BROWSER_MODE", null))
        assertEquals(listOf("browser_mode_changed"), tracked)
    }

    @Test
    fun aPushCategoryTurnedOffIsListedOffAndTopNewsCanBeLimited() {
        val remoteConfig = config("available_browser_modes" to "[\"ai\"]", "is_top_news_limited" to "true")
        val settings = SettingsInteractor(context, repository(remoteConfig), tracker, remoteConfig)

        settings.setPushCategory(PushSettingsCategory.TickerRatingCategory(false)).blockingAwait()
        val categories = settings.observePushCategories(true).blockingGet()

        assertEquals(
            listOf("dailySummary" to true, "tickerRating" to false, "portfolioUpdate" to true),
            categories.map { it.type to it.isEnabled }
        )
    }

    @Test
    fun aWhitelistedDomainIsStoredByHostAndCanBeRemoved() {
        // Main-thread queries are allowed because the DAO calls run on the test thread. The
        // database is closed at the end of the test.
        val db = Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()
        val remoteConfig = config()
        val adBlock = AdBlockInteractor(context, repository(remoteConfig), AdBlockRepository(AdBlockLocalDataSource(context, db)))
        adBlock.refreshSubscriptions()

        adBlock.addDomainToWhiteList(" https://www.Example.com/page ").blockingAwait()
        // blockingFirst takes only the first emission of the observed whitelist.
        assertEquals(listOf("example.com"), adBlock.observeWhiteList().blockingFirst())

        adBlock.removeDomainFromWhiteList("example.com").blockingAwait()
        assertEquals(emptyList<String>(), adBlock.observeWhiteList().blockingFirst())
        db.close()
    }
}
