/*
 * Exercises several interactor, repository and data source stacks against one in-memory Room
 * database per test instance, with Retrofit clients for the layers that need an API. Each test
 * wires its stack by hand and seeds local storage directly where needed. It then checks what the
 * interactor returns or what a table holds. The database is closed after every test. The spaces
 * test points the server property at a stub server that has already stopped, so its second page
 * fails, and clears the property afterwards.
 */
package com.bravebex.evry.interactions

import android.app.Application
import androidx.room.Room
import api.EvryApi
import api.UrlFetchApi
import app.prefs.PreferencesProvider
import com.bravebex.evry.interactions.browser.readability.ReadabilityInteractor
import com.bravebex.evry.interactions.browser.readability.ReadabilityLocalDataSource
import com.bravebex.evry.interactions.browser.readability.ReadabilityRemoteDataSource
import com.bravebex.evry.interactions.browser.readability.ReadabilityRepository
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.interactions.coins.history.EarningHistoryInteractor
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractor
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryLocalDataSource
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryRemoteDataSource
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryRepository
import com.bravebex.evry.model.data.comments.CommentsHistoryYearRange
import com.bravebex.evry.interactions.coins.history.EarningHistoryLocalDataSource
import com.bravebex.evry.interactions.coins.history.EarningHistoryRemoteDataSource
import com.bravebex.evry.interactions.coins.history.EarningHistoryRepository
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftInteractor
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftLocalDataSource
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftRepository
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesLocalDataSource
import com.bravebex.evry.interactions.social.spaces.SpacesRemoteDataSource
import com.bravebex.evry.interactions.social.spaces.SpacesRepository
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.EarningHistory
import com.bravebex.evry.model.data.Space
import network.BaseRetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException
import java.time.Instant
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InteractorsTest {
    /**
     * allowMainThreadQueries lets the blocking calls and the raw query run on the test thread.
     * JUnit makes a new instance per test, so each test gets an empty database.
     */
    private val db: BraveBexDatabase = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), BraveBexDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun commentDraftIsSavedRestoredAndDeleted() {
        val drafts = CommentDraftInteractor(CommentDraftRepository(CommentDraftLocalDataSource(db)))

        // The positional arguments line up with the list compared below. The reply comment id,
        // quoted text, user id and user name come before the reaction type and the anonymous flag.
        drafts.createOrUpdateCommentDraft("r1", "Title", "Text", "c1", "Quoted", "u1", "Ann", "like", true).blockingAwait()
        val draft = drafts.getCommentDraft("r1").blockingGet()
        drafts.deleteCommentDraft("r1").blockingAwait()

        assertEquals(listOf("Title", "Text", "like", "c1", "Quoted", "u1", "Ann"),
            listOf(draft.title, draft.text, draft.reactionType, draft.replyCommentId, draft.replyCommentText, draft.replyUserId, draft.replyUserName))
        assertEquals(true, draft.isAnonymous)
        // Once the draft is deleted, looking up "r1" emits no value.
        drafts.getCommentDraft("r1").test().assertNoValues()
    }

    @Test
    fun clearingTheCoinHistoryKeepsTheExperienceHistory() {
        val local = EarningHistoryLocalDataSource(db)
        val history = EarningHistoryInteractor(EarningHistoryRepository(EarningHistoryRemoteDataSource(client(EvryApi::class.java)), local))
        // One row has 5 coins and no xp, and the other has 3 xp and no coins. Their descriptions
        // ("coins" and "xp") let the query below tell which row survived.
        local.insertEarningHistory(listOf(EarningHistory(1, "d", 5, null, "coins", true), EarningHistory(2, "d", null, 3, "xp", true)))

        // With coins = true and xp = false, only the coin row is removed.
        history.deleteEarningHistory(coins = true, xp = false).blockingAwait()

        // generateSequence reads the cursor until moveToNext returns false, collecting every
        // remaining description, and use closes the cursor.
        db.query("SELECT description FROM EarningHistory", null).use { assertEquals(listOf("xp"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()) }
    }

    @Test
    fun ownSpacesFallBackToTheCacheOnlyForTheFirstPageWhenTheServerIsDown() {
        // Starting and then stopping the stub leaves an address that no longer answers, so remote
        // calls fail.
        val server = StubServer().start()
        server.stop()
        System.setProperty(BaseRetrofitClient.SERVER_PROPERTY, server.url)
        try {
            val local = SpacesLocalDataSource(db)
            val spaces = SpacesInteractor(SpacesRepository(local, SpacesRemoteDataSource(client(EvryApi::class.java))))
            // Two private spaces are cached before any request.
            local.setPrivateSpaces(listOf(Space("private", "news", 1), Space("private", "work", 2))).blockingAwait()

            // Offset 0 and limit 2 ask for the first page, which comes back from the cache.
            val page = spaces.getOwnSpaces(0, 2).blockingGet()

            assertEquals(listOf("news", "work"), page.itemList.map { it.tag })
            // Two cached spaces give a totalCount of 3, so the reported total is one more than the
            // number of cached items.
            assertEquals(3, page.totalCount)
            // Offset 2 is not served from the cache, and the connection failure reaches the
            // subscriber as an IOException.
            spaces.getOwnSpaces(2, 2).test().assertError(IOException::class.java)
        } finally {
            // Cleared in finally, so the property is removed even when an assertion fails.
            System.clearProperty(BaseRetrofitClient.SERVER_PROPERTY)
        }
    }

    /** The comments history's year ranges lead with the "all" entry of the month list, then the months of each year that has comments. */
    @Test
    fun commentsHistoryYearRangesLeadWithAll() {
        val context = RuntimeEnvironment.getApplication()
        val history = CommentsHistoryInteractor(context, CommentsHistoryRepository(CommentsHistoryRemoteDataSource(client(EvryApi::class.java)), CommentsHistoryLocalDataSource(db)))
        val all = context.getString(StringResourceIds.flat_comments_history_range_all)

        // Both instants fall in 2023, in March and May. The expected 2023 entry runs from January
        // to May, so the months start at January, not at the start instant's month, and stop at
        // the end instant's month.
        val ranges = history.getYearRanges(Instant.parse("2023-03-15T12:00:00Z").toEpochMilli(), Instant.parse("2023-05-15T12:00:00Z").toEpochMilli())

        assertEquals(listOf(CommentsHistoryYearRange(all, listOf(all)), CommentsHistoryYearRange("2023", listOf(all, "January", "February", "March", "April", "May"))), ranges)
    }

    /** With no reader stored and none to fetch, reader mode gets the bundled one: its manifest's script and both theme sheets. */
    @Test
    fun readerModeFallsBackToTheBundledReader() {
        val context = RuntimeEnvironment.getApplication()
        // Mode 0 is Context.MODE_PRIVATE. The provider returns the "readability" preferences file
        // from the Robolectric application.
        val preferences = object : PreferencesProvider { override fun get() = context.getSharedPreferences("readability", 0) }
        val reader = ReadabilityInteractor(ReadabilityRepository(ReadabilityLocalDataSource(context, preferences), ReadabilityRemoteDataSource(client(UrlFetchApi::class.java))))

        val data = reader.getReadabilityAssets().blockingGet()

        assertEquals("reader.js", data.manifest.script)
        // The assets map is keyed by the file names the manifest gives, so getValue throws if a
        // named file is missing from the map.
        assertTrue(data.assets.getValue(data.manifest.script).contains("chrome_extension.onReadabilityFinished()"))
        assertTrue(data.assets.getValue(data.manifest.darkStyle).contains("body.reader"))
        assertTrue(data.assets.getValue(data.manifest.lightStyle).contains("body.reader"))
    }

    /**
     * Builds a service of the requested interface on the default Rx Retrofit client, with a base
     * URL on the example domain.
     */
    private fun <T> client(type: Class<T>): T =
        object : BaseRetrofitClient() {}.getDefaultRxRetrofit("https://api.vendor.example/").create(type)
}
