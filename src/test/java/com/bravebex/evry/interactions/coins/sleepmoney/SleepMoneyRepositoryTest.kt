package com.bravebex.evry.interactions.coins.sleepmoney

import android.app.Application
import android.content.Context
import api.EvryApi
import app.core.scheduling.AppSchedulers
import app.prefs.PreferencesProvider
import network.ReplacementServerRule
import org.junit.Assert.assertEquals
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
        val local = SleepMoneyLocalDataSource(object : PreferencesProvider {
            override fun get() = context.getSharedPreferences("sleep-money", Context.MODE_PRIVATE)
        })
        val repository = SleepMoneyRepository(SleepMoneyRemoteDataSource(api), local, AppSchedulers())

        assertEquals(false, repository.getAdEnabledState().blockingGet())
        repository.updateAdEnabled(true).blockingAwait()

        assertEquals(true, local.getSleepMoneyProfile().blockingGet().isAdEnabled)
        assertEquals(true, repository.getSleepMoneyProfile().blockingGet().isAdEnabled)
    }
}
