/*
 * Saves, lists and deletes a search-history entry through BrowserHistoryInteractor. The interactor
 * is built over a browser-history repository and a search-history repository that share one
 * in-memory Room database, which is closed after each test.
 */
package com.bravebex.evry.interactions.browser.history

import android.app.Application
import androidx.room.Room
import com.bravebex.evry.interactions.search.history.SearchHistoryLocalDataSource
import com.bravebex.evry.interactions.search.history.SearchHistoryRepository
import com.bravebex.evry.local.BraveBexDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserHistoryInteractorTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()
    private val interactor = BrowserHistoryInteractor(
        BrowserHistoryRepository(db, context),
        SearchHistoryRepository(SearchHistoryLocalDataSource(db)),
    )

    @After
    fun close() = db.close()

    @Test
    fun searchHistoryIsSavedListedAndDeleted() {
        // The URL carries the query and the second argument becomes the stored title.
        interactor.createSearchHistory("https://example.org/?q=kotlin", "kotlin").blockingAwait()

        // single() fails unless exactly one entry exists, so the save must add exactly one row to
        // the empty database.
        val saved = interactor.searchHistory.blockingGet().single()
        assertEquals("kotlin", saved.title)
        // Deleting by the generated id leaves the list empty.
        interactor.deleteSearchHistory(saved.id).blockingAwait()
        assertEquals(0, interactor.searchHistory.blockingGet().size)
    }
}
