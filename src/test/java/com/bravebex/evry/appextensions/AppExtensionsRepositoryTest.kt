/*
 * Runs AppExtensionsRepository over a real local data source, with Robolectric SharedPreferences
 * named "extensions" and a fixed remote config that offers three extensions and the news widget by
 * default. It checks the catalog order, the home list read back after inserts and deletes, and
 * widget visibility after an update.
 */
package com.bravebex.evry.appextensions

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.prefs.PreferencesProvider
import com.bravebex.evry.presentation.epicmeaning.HomeWidget
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppExtensionsRepositoryTest {
    private val preferences = object : PreferencesProvider {
        override fun get(): SharedPreferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("extensions", Context.MODE_PRIVATE)
    }
    /**
     * Only getString matters here: an unknown key reads as an empty string, and numbers and flags
     * read as 0 and false.
     */
    private val remoteConfig = object : RemoteConfigFetcher {
        private val values = mapOf(
            "available_extensions" to """["fdnotes","cleaner","eyefilter"]""",
            "default_home_widgets" to """["news"]"""
        )
        override fun getLong(key: String) = 0L
        override fun getBoolean(key: String) = false
        override fun getString(key: String) = values[key] ?: ""
        override fun getAll(): Map<String, String?> = values
        override fun fetch(force: Boolean) = Completable.complete()
    }
    private val repository = AppExtensionsRepository(AppExtensionsLocalDataSource(preferences, remoteConfig))

    @Test
    fun availableExtensionsKeepCatalogOrderAndStoredHomeListAndOrderAreReadBack() {
        // Remote config lists fdnotes, cleaner, eyefilter; the result follows the catalog's order
        // instead.
        assertEquals(listOf(EyeFilterExtension, CleanerExtension, FdNotesExtension), repository.getAppExtensions())
        // Until something is stored, every available extension is on the home screen, in catalog order.
        assertEquals(repository.getAppExtensions().map { it.packageName }, repository.observeAppIds().blockingGet())
        assertEquals(listOf("eyefilter", "cleaner", "fdnotes"), repository.getOrderedIds().blockingGet())

        repository.insertItems(listOf(CleanerExtension.packageName)).blockingAwait()
        // The delete list also names launcher, which remote config does not offer. Afterwards the
        // ordered ids hold the deleted offered ids in the order of this call.
        repository.deleteItems(listOf("fdnotes", "launcher", "eyefilter")).blockingAwait()

        assertEquals(listOf(CleanerExtension.packageName), repository.observeAppIds().blockingGet())
        // Stored ids of extensions that remote config does not offer are dropped on reading.
        assertEquals(listOf("fdnotes", "eyefilter"), repository.getOrderedIds().blockingGet())
    }

    @Test
    fun homeWidgetsAreVisibleOnlyWhenTheirIdIsStored() {
        // News is visible at first because it is the one entry in default_home_widgets.
        assertEquals(true, repository.getHomeWidgetsVisibility().blockingGet()[HomeWidget.NewsWidget])

        repository.updateVisibleWidgets(listOf(HomeWidget.CommentsWidget.widgetId)).blockingAwait()

        val visibility = repository.getHomeWidgetsVisibility().blockingGet()
        // With only the comments id stored, the map holds exactly three widgets and only comments
        // is true.
        assertEquals(mapOf(HomeWidget.ExtensionsWidget to false, HomeWidget.NewsWidget to false, HomeWidget.CommentsWidget to true), visibility)
        assertTrue(repository.isCommentsWidgetEnabled().blockingGet())
    }
}
