package com.bravebex.evry.interactions.system.startup

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.prefs.PreferencesProvider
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
    private val interactor = StartupInteractor(StartupActionsRepository(StartupActionsLocalDataSource(context, preferences)))

    @Test
    fun offerAvailabilityIsStoredPerOfferAndOpenCountPersists() {
        interactor.setOptionAvailable(StartupOffer.RateUsOffer, false).blockingAwait()
        interactor.setOpenCount(3).blockingAwait()

        assertFalse(interactor.observeOptionShown(StartupOffer.RateUsOffer).blockingGet())
        assertTrue(interactor.observeOptionShown(StartupOffer.ShareAppOffer).blockingGet())
        assertEquals(3, interactor.getOpenCount().blockingGet())
    }
}
