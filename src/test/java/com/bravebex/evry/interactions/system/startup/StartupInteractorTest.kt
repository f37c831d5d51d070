/*
 * Robolectric tests for StartupInteractor and StartupActionsInteractor. Both are built over one
 * StartupActionsRepository that stores into the "startup" SharedPreferences file, so writes
 * through either interactor land in the same storage. The remote config stub returns 3 for
 * days_interval_to_show_epic_banners and defaults for every other key. The tests check per-offer
 * flags, the open count, per-offer show times and the banner interval.
 */
package com.bravebex.evry.interactions.system.startup

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.prefs.PreferencesProvider
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupInteractorTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val preferences = object : PreferencesProvider {
        override fun get(): SharedPreferences = context.getSharedPreferences("startup", Context.MODE_PRIVATE)
    }
    /**
     * A single repository is shared by both interactors.
     */
    private val repository = StartupActionsRepository(StartupActionsLocalDataSource(context, preferences))
    private val interactor = StartupInteractor(repository)
    private val remoteConfig = object : RemoteConfigFetcher {
        // The banner interval is 3 days; every other long key reads 0.
        override fun getLong(key: String) = if (key == "days_interval_to_show_epic_banners") 3L else 0L
        override fun getBoolean(key: String) = false
        override fun getString(key: String) = ""
        override fun getAll(): Map<String, String?> = emptyMap()
        override fun fetch(force: Boolean) = Completable.complete()
    }
    private val actionsInteractor = StartupActionsInteractor(repository, remoteConfig)

    @Test
    fun offerAvailabilityIsStoredPerOfferAndOpenCountPersists() {
        interactor.setOptionAvailable(StartupOffer.RateUsOffer, false).blockingAwait()
        interactor.setOpenCount(3).blockingAwait()

        assertFalse(interactor.observeOptionShown(StartupOffer.RateUsOffer).blockingGet())
        assertTrue(interactor.observeOptionShown(StartupOffer.ShareAppOffer).blockingGet())
        assertEquals(3, interactor.getOpenCount().blockingGet())
    }

    @Test
    fun epicBannerWaitsTheConfiguredDaysAfterBeingShown() {
        actionsInteractor.setLastShownTimeToNow().blockingAwait()
        assertFalse(actionsInteractor.observeIntervalElapsed().blockingGet())

        actionsInteractor.resetStartupTime().blockingAwait()
        assertTrue(actionsInteractor.observeIntervalElapsed().blockingGet())
    }

    @Test
    fun offerFlagAndShowTimeAreKeptPerOffer() {
        actionsInteractor.setOfferFlag("offer-a", true).blockingAwait()
        actionsInteractor.setOfferShownTime("offer-a", 42L).blockingAwait()

        assertTrue(actionsInteractor.observeOfferShown("offer-a").blockingGet())
        assertFalse(actionsInteractor.observeOfferShown("offer-b").blockingGet())
        assertEquals(42L, actionsInteractor.observeOfferTime("offer-a").blockingGet())
        assertEquals(0L, actionsInteractor.observeOfferTime("offer-b").blockingGet())
    }
}
