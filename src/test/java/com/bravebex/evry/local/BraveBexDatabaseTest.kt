/*
 * Robolectric tests for BraveBexDatabase covering opening a new database, migrating from every
 * schema version from 1 to 61 up to 62, and the insert, update, delete and query calls of each
 * DAO. Most tests use the in-memory `db`, which JUnit creates anew for each test and @After
 * closes. The first two tests open named database files instead. To migrate, openOldSchema first
 * builds each old version with a plain SQLite helper by running VERSION_1_SCHEMA and then the
 * app's own earlier migrations. Room then runs the remaining migrations and validates the schema.
 * Delete calls often pass objects with only the key filled in, since Room deletes by primary key.
 */
package com.bravebex.evry.local

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.EmptyResultSetException
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.bravebex.evry.ai.dailysummary.model.DailySummaryCategory
import com.bravebex.evry.ai.notes.model.Note
import com.bravebex.evry.interactions.adblock.AdblockStat
import com.bravebex.evry.interactions.billing.ProductInfo
import com.bravebex.evry.model.data.EarningHistory
import com.bravebex.evry.model.data.HandleIntentRule
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.CommentDraft
import com.bravebex.evry.model.data.comments.ReviewDraft
import com.bravebex.evry.model.local.entity.AiSuggestionSource
import com.bravebex.evry.model.local.entity.BrowserHistory
import com.bravebex.evry.model.local.entity.BrowserTab
import com.bravebex.evry.model.local.entity.DailySummary
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.model.local.entity.FeedCategory
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.model.local.entity.MagicChatMessage
import com.bravebex.evry.model.local.entity.OwnSpaceEntity
import com.bravebex.evry.model.local.entity.RedeemVendorEntity
import com.bravebex.evry.model.local.entity.SearchHistory
import com.bravebex.evry.model.local.entity.SocialContent
import com.bravebex.evry.model.local.entity.SourceRefEntity
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.PreviewDimension
import com.bravebex.evry.model.data.ResourceSocialData
import com.bravebex.evry.model.data.ResourceStats
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.model.local.entity.DiveHistory
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.model.local.entity.ResourceEntity
import com.bravebex.evry.model.local.entity.SocialFeedResourceEntity
import com.bravebex.evry.model.local.entity.SourceEntity
import com.bravebex.evry.model.local.entity.SpaceFeedResourceEntity
import com.bravebex.evry.model.local.entity.TopSourceWithCategoryEntity
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.model.local.entity.WidgetEntity
import com.bravebex.evry.model.remote.v4.user.UserRelation
import com.bravebex.evry.model.remote.v4.user.UserStats
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BraveBexDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed so the DAO calls below can run directly on the test thread.
     */
    private val db: BraveBexDatabase =
        Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun opensAnEmptyFileAtTheCurrentSchema() {
        // This database is separate from `db`, and `!!` fails the test if the call returns null.
        val database = BraveBexDatabase.getOrCreateDatabase(context)!!
        // Room refuses queries on the main thread here, as in the app, so the DAO call runs on a worker.
        val tabs = Executors.newSingleThreadExecutor().submit<List<BrowserTab>?> {
            database.browserTabDao().insertEntity(BrowserTab(0, 1, "https://a.example", 5, "A", null, true))
            database.browserTabDao().getAllTabs().blockingGet()
        }.get()
        // 62 is the schema version the test expects as current.
        assertEquals(62, database.openHelper.readableDatabase.version)
        assertEquals(listOf("https://a.example"), tabs!!.map { it.url })
        database.close()
    }

    @Test
    fun migratesFromEveryOlderVersionToTheValidatedSchema() {
        // Each MIGRATION_v_(v+1) static field is read by reflection, so list index i holds the
        // step from version i+1 to i+2. A missing field throws NoSuchFieldException and fails the
        // test.
        val migrations = (1..61).map { v ->
            BraveBexDatabase::class.java.getDeclaredField("MIGRATION_${v}_${v + 1}").apply { isAccessible = true }.get(null) as Migration
        }
        // Each start version gets its own file name, so no run reopens a file built for another
        // version.
        for (version in 1..61) {
            val name = "old-$version.db"
            // The file at `version` is version 1's schema brought forward by the app's own migrations.
            openOldSchema(name, version) { database ->
                VERSION_1_SCHEMA.forEach(database::execSQL)
                // take(version - 1) runs no step for version 1. For version 5 it runs the steps
                // 1→2, 2→3, 3→4 and 4→5, leaving the file at version 5's schema.
                migrations.take(version - 1).forEach { it.migrate(database) }
            }
            // All 61 migrations are registered, and Room uses only the ones from the file's
            // version up to 62.
            val migrated = Room.databaseBuilder(context, BraveBexDatabase::class.java, name)
                .addMigrations(*migrations.toTypedArray()).allowMainThreadQueries().build()
            // Opening runs the remaining migrations, then Room checks every table against the entities.
            assertEquals(62, migrated.openHelper.writableDatabase.version)
            // A write and a read on the migrated file show that the suggestion table is usable,
            // not just that validation passed.
            migrated.suggestionDao().insertEntity(Suggestion("https://s.example", "s", 1, "google"))
            assertEquals(1, migrated.suggestionDao().getSuggestionsByEngine("google").blockingGet()!!.size)
            migrated.close()
        }
    }

    @Test
    fun browsingDaosStoreAndQuery() {
        val tabs = db.browserTabDao()
        // Three tabs with ids 1 to 3, modes 0, 0 and 1, and updatedAt values 10, 20 and 5.
        tabs.insertAllEntities(listOf(BrowserTab(1, 0, "https://a.example", 10, "A", null, true), BrowserTab(2, 0, "https://b.example", 20, null, "/f", false), BrowserTab(3, 1, "https://c.example", 5, null, null, false)))
        assertEquals(3, tabs.getAllTabs().blockingGet()!!.size)
        // b has the highest updatedAt (20), although it is neither the highest id nor the last one
        // inserted.
        assertEquals("https://b.example", tabs.getLatestTab().blockingGet()!!.url)
        // Mode 0 tabs come newest first: 2 (updatedAt 20) before 1 (updatedAt 10).
        assertEquals(listOf(2L, 1L), tabs.getTabsByMode(0).blockingGet()!!.map { it.id })
        assertEquals(2, tabs.observeTabsByMode(0).blockingFirst().size)
        assertEquals(2, tabs.countTabsByMode(0).blockingFirst())
        assertEquals(3L, tabs.findTabByModeAndUrl(1, "https://c.example")!!.id)
        // Tab 1 was the only selected one; after resetSelections(false) no tab is selected.
        tabs.resetSelections(false)
        assertTrue(tabs.getAllTabs().blockingGet()!!.none { it.isSelected })
        tabs.updateEntity(BrowserTab(1, 0, "https://a2.example", 10, "A", null, true))
        assertEquals("https://a2.example", tabs.getTabById(1).blockingGet()!!.url)
        // Only the id matters for the delete, so the other fields are blanks. deleteTabsByMode(1)
        // then removes tab 3, leaving tab 2.
        tabs.deleteEntity(BrowserTab(1, 0, "", 0, null, null, false))
        tabs.deleteTabsByMode(1)
        assertEquals(listOf(2L), tabs.getAllTabs().blockingGet()!!.map { it.id })
        tabs.clear()
        // This query reports a missing row as an EmptyResultSetException error, not as an empty
        // result.
        assertTrue(tabs.getTabById(2).test().errors().single() is EmptyResultSetException)

        val history = db.browserHistoryDao()
        // insertEntity returns the generated row id, which the lookups below use.
        val id = history.insertEntity(BrowserHistory("https://h.example", 3, "H", "icon"))
        assertEquals("H", history.getHistoryById(id)!!.title)
        // The cast to LimitOffsetDataSource gives access to countItems on the data source from the
        // factory.
        assertEquals(1, history.getHistoryFactory().create().let { it as androidx.room.paging.LimitOffsetDataSource<BrowserHistory> }.countItems())
        // The loaded row is changed in place and written back under the same id.
        history.updateEntity(history.getHistoryById(id)!!.apply { title = "H2" })
        assertEquals("H2", history.getHistoryById(id)!!.title)
        val second = history.insertEntity(BrowserHistory("https://g.example", 4, "G", "icon"))
        history.deleteEntity(history.getHistoryById(second)!!)
        assertNull(history.getHistoryById(second))
        history.clearBrowserHistory()
        assertNull(history.getHistoryById(id))

        val searches = db.searchHistoryDao()
        searches.insertAllEntities(listOf(SearchHistory("q1", 1, null), SearchHistory("q2", 2, "t")))
        val stored = searches.getAllSearchHistory().blockingGet()
        // The rows come back as q2, q1, the reverse of insert order. So stored[0] is q2, deleted
        // by id, and stored[1] is q1, renamed to q3.
        assertEquals(listOf("q2", "q1"), stored.map { it.url })
        searches.deleteSearchHistoryById(stored[0].id)
        searches.updateEntity(stored[1].apply { url = "q3" })
        assertEquals(listOf("q3"), searches.getAllSearchHistory().blockingGet().map { it.url })
        searches.deleteEntity(stored[1])
        assertTrue(searches.getAllSearchHistory().blockingGet().isEmpty())
        searches.clearSearchHistory()

        val suggestions = db.suggestionDao()
        suggestions.insertAllEntities(listOf(Suggestion("u1", "Kotlin news", 1, "google"), Suggestion("u2", "java", 2, "bing")))
        // "kotlin" is expected to match "Kotlin news" despite the capital K, and only under the
        // engine it was stored with; the other row is filtered out.
        assertEquals(listOf("u1"), suggestions.searchSuggestions("kotlin", "google").blockingGet()!!.map { it.url })
        // u2 is moved to the matched engine with a matching title and u1 is deleted by url, so
        // only u2 matches.
        suggestions.updateEntity(Suggestion("u2", "Kotlin tips", 2, "google"))
        suggestions.deleteEntity(Suggestion("u1", "", 0, ""))
        assertEquals(listOf("u2"), suggestions.searchSuggestions("kotlin", "google").blockingGet()!!.map { it.url })

        db.handleIntentRuleDao().insertEntity(HandleIntentRule("app://x", true))
        // single() also asserts that exactly one rule exists for the URL.
        assertTrue(db.handleIntentRuleDao().getRulesByUrl("app://x").blockingGet().single().isAllowed)
        db.handleIntentRuleDao().updateEntity(HandleIntentRule("app://x", false))
        assertTrue(!db.handleIntentRuleDao().getRulesByUrl("app://x").blockingGet().single().isAllowed)
        db.handleIntentRuleDao().deleteEntity(HandleIntentRule("app://x", false))
        assertTrue(db.handleIntentRuleDao().getRulesByUrl("app://x").blockingGet().isEmpty())

        val downloads = db.downloadHistoryDao()
        downloads.insertEntity(DownloadHistory(7, "f.pdf", "https://d.example", "application/pdf", "ua", "/f.pdf", 10, 1, false, 8, 0))
        // The status query takes a list of values and is expected to return the one stored row.
        assertEquals(1, downloads.getDownloadHistoryByStatus(listOf(8, 2)).blockingFirst().size)
        downloads.updateEntity(DownloadHistory(7, "g.pdf", "https://d.example", "application/pdf", "ua", "/f.pdf", 10, 1, false, 2, 0))
        assertEquals("g.pdf", downloads.getDownloadHistory().blockingFirst().single().fileName)
        downloads.deleteEntity(DownloadHistory(7, "", "", "", "", "", 0, 0, false, 0, 0))
        assertTrue(downloads.getDownloadHistory().blockingFirst().isEmpty())
        downloads.clearDownloadHistory()

        val adblock = db.adblockStatDao()
        // One day after the epoch in milliseconds. The same Date is used for inserts and lookups
        // so stored and queried values match.
        val day = Date(86_400_000)
        adblock.insertEntity(AdblockStat(0, "ads.example", day, 2))
        assertEquals("ads.example", adblock.findAdblockDomainForDate("ads.example", day))
        // The quantity goes from 2 by 3 to 5.
        adblock.incrementAdblockQuantity("ads.example", day, 3)
        assertEquals(5, adblock.getDailyAdblockStats().blockingGet().single().quantity)
        // load is a suspend call, so runBlocking drives it. A refresh with load size 10 returns
        // every row, cast here to a Page.
        val page = runBlocking { adblock.getAdblockStatsPaging().load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        val stat = (page as PagingSource.LoadResult.Page).data.single()
        // copy keeps the id the row got on insert, so the update changes that row.
        adblock.updateEntity(stat.copy(quantity = 6))
        assertEquals(6, adblock.getDailyAdblockStats().blockingGet().single().quantity)
        adblock.insertEntity(AdblockStat(0, "track.example", day, 1))
        // Deleting the first domain's row leaves the second one, which only deleteAll then
        // removes.
        adblock.deleteEntity(stat)
        assertNull(adblock.findAdblockDomainForDate("ads.example", day))
        adblock.deleteAll()
        assertNull(adblock.findAdblockDomainForDate("track.example", day))
    }

    @Test
    fun socialAndContentDaosStoreAndQuery() {
        val users = db.userDao()
        users.insertEntity(User("u1", "Ann Lee", listOf("first")))
        // searchByDisplayName takes a LIKE pattern, and "Ann%" matches the display name by prefix.
        // The achievements list is read back unchanged.
        assertEquals(listOf("first"), users.searchByDisplayName("Ann%").blockingGet().single().achievements)
        users.updateEntity(User("u1", "Ann Lee", listOf("second")))
        assertEquals(listOf("second"), users.searchByDisplayName("Ann%").blockingGet().single().achievements)
        users.deleteEntity(User("u1", "", emptyList()))
        assertTrue(users.searchByDisplayName("Ann%").blockingGet().isEmpty())
        users.clear()

        val events = db.userEventDao()
        val creator = User("c", "Creator", emptyList())
        // Two events in one category, with 1 and 2 as the third argument; the query returns e2
        // before e1.
        events.insertAllEntities(listOf(
            UserEventEntity("e1", "follower", 1, creator, false, userTarget = creator, accepted = true, category = "social"),
            UserEventEntity("e2", "achievement", 2, creator, false, name = "n", category = "social"),
        ))
        assertEquals(listOf("e2", "e1"), events.getEventsByCategory("social").blockingFirst().map { it.id })
        events.updateEntity(events.getEventById("e1").blockingGet()!!.copy(name = "renamed"))
        assertEquals("renamed", events.getEventById("e1").blockingGet()!!.name)
        events.updateReadById("e1", true)
        val first = events.getEventById("e1").blockingGet()!!
        // Marking e1 read keeps the accepted flag and the user target it was inserted with.
        assertTrue(first.isRead && first.accepted == true && first.userTarget == creator)
        // These two bulk read-flag updates run without their own assertion.
        events.updateReadByCategory("social", false)
        events.updateAllRead(true)
        // Keeping 1 event in the category removes e1 and leaves the newer e2.
        events.deleteOldestByCategory("social", 1)
        assertEquals(listOf("e2"), events.getEventsByCategory("social").blockingFirst().map { it.id })
        events.deleteEntity(events.getEventById("e2").blockingGet()!!)
        assertTrue(events.getEventsByCategory("social").blockingFirst().isEmpty())
        events.clearAllEvents()

        val drafts = db.commentDraftDao()
        drafts.insertEntity(CommentDraft("r1", "", "text", false, "", "", "", "", "", 3))
        assertEquals("text", drafts.getCommentDraft("r1").blockingGet()!!.text)
        drafts.updateEntity(CommentDraft("r1", "", "text2", false, "", "", "", "", "", 4))
        assertEquals("text2", drafts.getCommentDraft("r1").blockingGet()!!.text)
        drafts.deleteEntity(CommentDraft("r1", "", "", false, "", "", "", "", "", 0))
        // After the delete, the lookup fails with EmptyResultSetException.
        assertTrue(drafts.getCommentDraft("r1").test().errors().single() is EmptyResultSetException)
        // The draft is stored again so that deleteCommentDraft, which removes by resource id, has
        // a row to remove.
        drafts.insertEntity(CommentDraft("r1", "", "text", false, "", "", "", "", "", 3))
        drafts.deleteCommentDraft("r1")
        db.reviewDraftDao().insertEntity(ReviewDraft("r1", "t", "x", 1))
        assertEquals("x", db.reviewDraftDao().getReviewDraft("r1").blockingGet().text)
        db.reviewDraftDao().updateEntity(ReviewDraft("r1", "t", "y", 2))
        assertEquals("y", db.reviewDraftDao().getReviewDraft("r1").blockingGet().text)
        // Review drafts are removed by resource id, after which the lookup errors as above.
        db.reviewDraftDao().deleteReviewDraftsByResource("r1")
        assertTrue(db.reviewDraftDao().getReviewDraft("r1").test().errors().single() is EmptyResultSetException)

        db.sourceRefDao().insertAllEntities(listOf(SourceRefEntity("s", "r1"), SourceRefEntity("s", "r2")))
        // The ids are expected in the form "source::resource". A set is used because the order is
        // not asserted.
        assertEquals(setOf("s::r1", "s::r2"), db.sourceRefDao().getSourceRefs("s", 5).blockingGet()!!.map { it.id }.toSet())
        db.sourceRefDao().deleteEntity(SourceRefEntity("s", "r1"))
        // An update under the same key still leaves a single row for r2.
        db.sourceRefDao().updateEntity(SourceRefEntity("s", "r2"))
        assertEquals(listOf("s::r2"), db.sourceRefDao().getSourceRefs("s", 5).blockingGet()!!.map { it.id })
        db.sourceRefDao().deleteSourceRefsBySource("s")
        db.sourceRefDao().deleteAllSourceRefs()

        db.ownSpaceDao().insertEntity(OwnSpaceEntity(space = Space(Space.PRIVATE, "save", 2)))
        val ownSpace = db.ownSpaceDao().getOwnSpaceEntities(5).blockingGet().single()
        assertEquals("save", ownSpace.space.tag)
        // copy keeps the row's key, so the update replaces the stored tag.
        db.ownSpaceDao().updateEntity(ownSpace.copy(space = Space(Space.PRIVATE, "keep", 3)))
        assertEquals("keep", db.ownSpaceDao().getOwnSpaceEntities(5).blockingGet().single().space.tag)
        db.ownSpaceDao().deleteEntity(ownSpace)
        assertTrue(db.ownSpaceDao().getOwnSpaceEntities(5).blockingGet().isEmpty())
        db.ownSpaceDao().deleteAll()

        db.socialContentDao().insertEntity(SocialContent("https://v.example", "a", "av", "1:00"))
        // Social content is keyed by its URL, so the update and delete below find the row by URL.
        assertEquals("a", db.socialContentDao().findSocialContentByUrl("https://v.example")!!.authorName)
        db.socialContentDao().updateEntity(SocialContent("https://v.example", "b", "av", "1:00"))
        assertEquals("b", db.socialContentDao().findSocialContentByUrl("https://v.example")!!.authorName)
        db.socialContentDao().deleteEntity(SocialContent("https://v.example", "", "", ""))
        assertNull(db.socialContentDao().findSocialContentByUrl("https://v.example"))
        db.feedCategoryDao().insertEntity(FeedCategory("news", "News", "i", true))
        db.feedCategoryDao().updateEntity(FeedCategory("news", "News", "i", false))
        // single() confirms the update replaced the row rather than adding one.
        assertTrue(!db.feedCategoryDao().getAllFeedCategories().blockingGet().single().isEnable)
        db.feedCategoryDao().deleteEntity(FeedCategory("news", "", "", false))
        assertTrue(db.feedCategoryDao().getAllFeedCategories().blockingGet().isEmpty())
        db.feedCategoryDao().deleteAll()
        // Only the statements are run here; nothing reads these rows back.
        db.aiSuggestionSourceDao().insertEntity(AiSuggestionSource("a", "i", null, "t", "web", "d", false))
        db.aiSuggestionSourceDao().updateEntity(AiSuggestionSource("a", "i", null, "t2", "web", "d", true))
        db.aiSuggestionSourceDao().deleteEntity(AiSuggestionSource("a", "", null, "", "", "", false))

        // The nested stats, social data and preview dimension and the final value 9 must all
        // survive a write and a read.
        val resource = ResourceEntity("r", "T", "https://r.example", "p", false, "article", ResourceStats(1, 2, 3, mapOf("like" to 1)),
            ResourceSocialData(emptyList(), "", emptyList(), listOf("tag"), emptyList()), null, null, PreviewDimension(4, 3), null, 9)
        val resources = db.resourceDao()
        resources.insertEntity(resource)
        // The update sets createdTs to null, and the whole entity, nested parts included, is
        // expected to read back equal.
        resources.updateEntity(resource.copy(title = "T1", createdTs = null))
        assertEquals(resource.copy(title = "T1", createdTs = null), resources.getResourceById("r"))
        // These two calls change one column each and leave every other field as it was.
        resources.updateTitle("r", "T2")
        resources.updatePreviewUrl("r", "p2")
        assertEquals(resource.copy(title = "T2", previewUrl = "p2", createdTs = null), resources.getResourceById("r"))
        assertEquals("T2", resources.findResourceByUrl("https://r.example")!!.title)
        assertEquals("r", resources.observeResourceById("r").blockingFirst()!!.id)
        assertEquals("r", resources.getResourceByUrl("https://r.example").blockingFirst()!!.id)
        resources.deleteEntity(resource)
        assertNull(resources.getResourceById("r"))
        resources.deleteAll()
        // An absent row gives these streams no item, and no error.
        resources.observeResourceById("r").test().awaitDone(1, TimeUnit.SECONDS).assertNoErrors().assertNoValues()
        resources.getResourceByUrl("https://r.example").test().awaitDone(1, TimeUnit.SECONDS).assertNoErrors().assertNoValues()
        db.userProfileDao().fetchUserById("p").test().awaitDone(1, TimeUnit.SECONDS).assertNoErrors().assertNoValues()
        // The feed row embeds the whole resource and links it to source "s".
        db.socialFeedResourceDao().insertEntity(SocialFeedResourceEntity("f", resource, "s"))
        assertEquals(resource, db.socialFeedResourceDao().getFeedResourcesBySource("s", 5).blockingGet()!!.single().resource)
        db.socialFeedResourceDao().updateEntity(SocialFeedResourceEntity("f", resource.copy(title = "F"), "s"))
        assertEquals("F", db.socialFeedResourceDao().getFeedResourcesBySource("s", 5).blockingGet()!!.single().resource.title)
        // After the delete by key the row is inserted again, so that removing it by source has
        // something to remove.
        db.socialFeedResourceDao().deleteEntity(SocialFeedResourceEntity("f", resource, "s"))
        db.socialFeedResourceDao().insertEntity(SocialFeedResourceEntity("f", resource, "s"))
        db.socialFeedResourceDao().deleteFeedResourcesBySource("s")
        assertTrue(db.socialFeedResourceDao().getFeedResourcesBySource("s", 5).blockingGet()!!.isEmpty())
        db.spaceFeedResourceDao().insertEntity(SpaceFeedResourceEntity("sf", resource, "t"))
        assertEquals(resource, db.spaceFeedResourceDao().getSpaceFeedResources("t", 5).blockingGet()!!.single().resource)
        db.spaceFeedResourceDao().updateEntity(SpaceFeedResourceEntity("sf", resource.copy(title = "F"), "t"))
        assertEquals("F", db.spaceFeedResourceDao().getSpaceFeedResources("t", 5).blockingGet()!!.single().resource.title)
        db.spaceFeedResourceDao().deleteEntity(SpaceFeedResourceEntity("sf", resource, "t"))
        assertTrue(db.spaceFeedResourceDao().getSpaceFeedResources("t", 5).blockingGet()!!.isEmpty())
        db.spaceFeedResourceDao().deleteSpaceFeedResources("t")

        // The source's owner is a nested User, and equality below covers it.
        val source = SourceEntity("s", "i", null, "Src", "rss", "d", false, owner = creator)
        db.sourceDao().insertEntity(source)
        assertEquals(source, db.sourceDao().getSourceById("s").blockingGet())
        // Setting the owner to null must also read back as null.
        db.sourceDao().updateEntity(source.copy(title = "Src2", owner = null))
        assertEquals(source.copy(title = "Src2", owner = null), db.sourceDao().getSourceById("s").blockingGet())
        db.sourceDao().deleteEntity(source)
        // "x" was never inserted, so the lookup errors.
        assertTrue(db.sourceDao().getSourceById("x").test().errors().single() is EmptyResultSetException)
        val topSources = db.topSourceCategoryDao()
        // The same source is filed under two categories, c and d.
        topSources.insertAllEntities(listOf(TopSourceWithCategoryEntity("c", source), TopSourceWithCategoryEntity("d", source)))
        assertEquals(source, topSources.getSourcesByCategory("c").blockingGet().single().source)
        assertEquals(1, topSources.observeSourcesByCategory("d").blockingFirst().size)
        val stored = topSources.getAllSources().blockingFirst()
        assertEquals(2, stored.size)
        // The id is set to the id of the first stored row so that the update rewrites that row to
        // category e; the second row is then deleted.
        topSources.updateEntity(TopSourceWithCategoryEntity("e", source).apply { id = stored[0].id })
        topSources.deleteEntity(stored[1])
        assertEquals(listOf("e"), topSources.getAllSources().blockingFirst().map { it.category })
        topSources.clear()
        val widgets = db.widgetDao()
        // Two widgets: w with the source attached and v of type news.
        widgets.insertAllEntities(listOf(WidgetEntity("w", "W", false, false, "feed", source, null), WidgetEntity("v", "V", false, true, "news", null, "u")))
        widgets.updateEntity(WidgetEntity("w", "W", false, false, "feed", source, null))
        // updateHidden changes one column; the expected value differs from the insert only in the
        // third argument.
        widgets.updateHidden("w", true)
        assertEquals(WidgetEntity("w", "W", true, false, "feed", source, null), widgets.getWidgetById("w").blockingGet())
        assertEquals(listOf("v"), widgets.getWidgetsByType("news").blockingFirst().map { it.id })
        // Both widgets are counted before the delete.
        assertEquals(2, widgets.observeWidgets().blockingGet().size)
        // Widgets are deleted by id, and deleteWidgetById removes w.
        widgets.deleteEntity(WidgetEntity("v", "", false, false, "", null, null))
        assertEquals(listOf("w"), widgets.getAllWidgets().blockingFirst().map { it.id })
        widgets.deleteWidgetById("w")
        assertTrue(widgets.getAllWidgets().blockingFirst().isEmpty())
        widgets.deleteAll()
        assertTrue(widgets.getWidgetById("w").test().errors().single() is EmptyResultSetException)

        val profiles = db.userProfileDao()
        // A starred friend profile; q below is a follower copy that is not starred.
        val friend = UserProfile("p", "Pat", listOf("a"), null, 1, UserStats(1, 2, 3), UserRelation("friend", true), null, null, Date(6))
        profiles.insertAllEntities(listOf(friend, friend.copy(id = "q", displayName = "Quinn", relation = UserRelation("follower", false))))
        profiles.updateEntity(friend.copy(displayName = "Patty"))
        assertEquals(friend.copy(displayName = "Patty"), profiles.findUserById("p"))
        // The profile is written back as it was, so the reads below see the original display name.
        profiles.updateEntity(friend)
        profiles.deleteEntity(friend.copy(id = "q"))
        assertNull(profiles.findUserById("q"))
        profiles.insertEntity(friend.copy(id = "q", displayName = "Quinn", relation = UserRelation("follower", false)))
        assertEquals("Pat", profiles.loadUserById("p").blockingGet().displayName)
        assertEquals("Pat", profiles.fetchUserById("p").blockingFirst()!!.displayName)
        // observeByRelation is a Flow, and first() inside runBlocking takes one emission.
        assertEquals(listOf("q"), runBlocking { profiles.observeByRelation("follower").first() }.map { it.id })
        assertEquals(listOf("p"), profiles.searchFriends("P%").blockingGet().map { it.id })
        // Only p has the friend relation, so the friend count is 1.
        assertEquals(1, profiles.countFriends().blockingFirst())
        assertEquals(listOf("p"), profiles.getFriends().blockingFirst().map { it.id })
        // Deleting by relation removes p, clear then removes q, and the lookup of q errors.
        profiles.deleteByRelation("friend")
        assertNull(profiles.findUserById("p"))
        profiles.clear()
        assertTrue(db.userProfileDao().loadUserById("q").test().errors().single() is EmptyResultSetException)
        // c1 is updated, c2 is deleted by key, and c1 is left.
        db.commentsHistoryDao().insertAllEntities(listOf(CommentsHistory("c1", "u", "r", 1, "x", "t", "p", 0, 0, null), CommentsHistory("c2", "u", "r", 2, "y", "t", "p", 1, 0, null)))
        db.commentsHistoryDao().updateEntity(CommentsHistory("c1", "u", "r", 3, "x", "t", "p", 0, 0, null))
        db.commentsHistoryDao().deleteEntity(CommentsHistory("c2", "", "", 0, "", "", "", 0, 0, null))
        assertEquals(listOf("c1"), db.commentsHistoryDao().getCommentsHistory().blockingFirst().map { it.id })
        db.commentsHistoryDao().clearCommentsHistory()
        // Dive history rows are written, updated and deleted without being read back.
        db.diveHistoryDao().insertEntity(DiveHistory("d", "t", "x", "p", "r", "u", 1, 0, 0, 0, null, creator))
        db.diveHistoryDao().updateEntity(DiveHistory("d", "t2", "x", "p", "r", "u", 1, 0, 0, 0, null, creator))
        db.diveHistoryDao().deleteEntity(DiveHistory("d", "", "", "", "", "", 0, 0, 0, 0, null, creator))
        db.diveHistoryDao().clearDiveHistory()
    }

    @Test
    fun trimmingOneCategoryKeepsItsNewestEventsWhateverTheOtherCategoriesHold() {
        val events = db.userEventDao()
        val creator = User("c", "Creator", emptyList())
        events.insertAllEntities(listOf(
            UserEventEntity("a1", "follower", 1, creator, false, category = "A"),
            UserEventEntity("a2", "follower", 2, creator, false, category = "A"),
            UserEventEntity("b3", "follower", 3, creator, false, category = "B"),
            UserEventEntity("b4", "follower", 4, creator, false, category = "B"),
        ))
        events.deleteOldestByCategory("A", 1)
        assertEquals(listOf("a2"), events.getEventsByCategory("A").blockingFirst().map { it.id })
        assertEquals(listOf("b4", "b3"), events.getEventsByCategory("B").blockingFirst().map { it.id })
    }

    @Test
    fun profilesOfARelationListStarredFirstThenTheMostRecent() {
        val profiles = db.userProfileDao()
        val starredOlder = UserProfile("p", "Pat", listOf("a"), null, 1, UserStats(1, 2, 3), UserRelation("friend", true), null, null, Date(6))
        // Stored before q, so a sort that ties the unstarred rows keeps r ahead of the newer q.
        profiles.insertAllEntities(listOf(
            starredOlder.copy(id = "r", relation = UserRelation("friend", false), updatedAt = 2),
            starredOlder.copy(id = "q", relation = UserRelation("friend", false), updatedAt = 3),
            starredOlder,
        ))
        assertEquals(listOf("p", "q", "r"), runBlocking { profiles.observeByRelation("friend").first() }.map { it.id })
    }

    @Test
    fun rewardAndAiDaosStoreAndQuery() {
        // Two rows, one with a value in the third argument and one in the fourth.
        db.earningHistoryDao().insertAllEntities(listOf(EarningHistory(1, "d", 5, null, "x", true), EarningHistory(2, "d", null, 3, "y", false)))
        // These tables have no query that reads rows back: their update and delete statements run against the schema.
        db.earningHistoryDao().updateEntity(EarningHistory(1, "d", 6, null, "x", true))
        db.earningHistoryDao().deleteEntity(EarningHistory(2, "d", null, 3, "y", false))
        db.earningHistoryDao().deleteWithAmount()
        db.earningHistoryDao().deleteWithExperience()
        db.earningHistoryDao().clearEarnings()
        val offers = db.offerDao()
        // Two offers, o and q. Later steps update o, mark it passed and remove it by id.
        offers.insertAllEntities(listOf(Offer("o", "t", "d", "i", 5, false, false, null, null, experience = 1), Offer("q", "t", "d", "i", 2, true, false, "x", null, experience = 0)))
        offers.updateEntity(Offer("o", "t2", "d", "i", 5, false, false, null, null, experience = 1))
        assertEquals("t2", offers.getOfferById("o").blockingGet()!!.title)
        offers.setOfferPassed("o", true)
        // setOfferPassed changes only the passed flag.
        assertTrue(offers.getOfferById("o").blockingGet()!!.isPassed)
        // Deleting the absent id x removes nothing, so q is left in both the one-shot query and
        // the stream.
        offers.deleteOfferById("o")
        offers.deleteEntity(Offer("x", "", "", "", 0, false, false, null, null, experience = 0))
        assertEquals(listOf("q"), offers.getOffersSingle().blockingGet().map { it.offerId })
        assertEquals(listOf("q"), offers.getAllOffers().blockingFirst().map { it.offerId })
        // o is gone, so the lookup errors.
        assertTrue(offers.getOfferById("o").test().errors().single() is EmptyResultSetException)
        db.offerDao().deleteAllOffers()
        // Redeem vendor rows are written, updated and deleted without being read back.
        db.redeemVendorDao().insertEntity(RedeemVendorEntity("v", "n", "d", "i", "usd", "t", "0", null))
        db.redeemVendorDao().updateEntity(RedeemVendorEntity("v", "n2", "d", "i", "usd", "t", "0", null))
        db.redeemVendorDao().deleteEntity(RedeemVendorEntity("v", "", "", "", "", "", "", null))
        db.redeemVendorDao().deleteAllRedeemVendors()
        db.productInfoDao().insertEntity(ProductInfo("p", "subs", "t", "1", 1, "USD", "d", "", "", null))
        db.productInfoDao().updateEntity(ProductInfo("p", "subs", "t2", "1", 1, "USD", "d", "", "", null))
        // single() confirms the update replaced the row rather than adding one.
        assertEquals("t2", db.productInfoDao().getAllProductInfo().blockingFirst().single().title)
        db.productInfoDao().deleteEntity(ProductInfo("p", "", "", "", 0, "", "", "", "", null))
        assertTrue(db.productInfoDao().getAllProductInfo().blockingFirst().isEmpty())

        val messages = db.magicChatMessageDao()
        // List fields are stored and read back, and the update swaps which list is empty.
        messages.insertEntity(MagicChatMessage("m", "t1", "me", "hi", Date(1), "text", emptyList(), listOf("img"), emptyList()))
        assertEquals(listOf("img"), messages.getMessagesByThread("t1").blockingFirst().single().imageUrls)
        messages.updateEntity(MagicChatMessage("m", "t1", "me", "hey", Date(1), "text", emptyList(), emptyList(), listOf("why?")))
        assertEquals(listOf("why?"), messages.getMessagesByThread("t1").blockingFirst().single().followUpQuestions)
        messages.deleteEntity(MagicChatMessage("m", "", "", "", Date(0), "", emptyList(), emptyList(), emptyList()))
        assertTrue(messages.getMessagesByThread("t1").blockingFirst().isEmpty())
        messages.deleteMessagesByThread("t1")
        messages.deleteAllMessages()
        db.threadInfoDao().insertEntity(ThreadInfo("t1", "u", null, null, null, null, Date(2)))
        db.threadInfoDao().updateEntity(ThreadInfo("t1", "u", null, null, null, null, Date(3)))
        // The update replaces the thread's created date with Date(3).
        assertEquals(Date(3), db.threadInfoDao().getAllThreads().blockingFirst().single().createdAt)
        db.threadInfoDao().deleteEntity(ThreadInfo("t1", "", null, null, null, null, Date(0)))
        assertTrue(db.threadInfoDao().getAllThreads().blockingFirst().isEmpty())
        db.threadInfoDao().deleteThread("t1")
        db.noteDao().insertEntity(Note("n", "r", "u", "p", "t", "x", Date(3)))
        db.noteDao().updateEntity(Note("n", "r", "u", "p", "t", "y", Date(3)))
        // The update changes the note text, and the delete by key then empties the list.
        assertEquals("y", db.noteDao().getAllNotes().blockingFirst().single().text)
        db.noteDao().deleteEntity(Note("n", "", "", "", "", "", Date(0)))
        assertTrue(db.noteDao().getAllNotes().blockingFirst().isEmpty())
        db.noteDao().deleteNoteById("n")

        db.dailySummaryDao().insertAllEntities(listOf(DailySummary("d1", "c", "sc", "t", "s", "u", listOf("a"), "r", "en", Date(4))))
        // The summary can be found by category and language, by resource id and by subcategory id.
        assertEquals("d1", db.dailySummaryDao().getSummaries("c", "en").blockingGet().single().id)
        assertEquals("d1", db.dailySummaryDao().findByResourceId("r").blockingGet()!!.id)
        assertEquals("d1", db.dailySummaryDao().findBySubcategoryId("sc").blockingGet()!!.id)
        db.dailySummaryDao().updateEntity(DailySummary("d1", "c", "sc", "t2", "s", "u", listOf("a"), "r", "en", Date(4)))
        assertEquals("t2", db.dailySummaryDao().getSummaries("c", "en").blockingGet().single().title)
        db.dailySummaryDao().deleteEntity(DailySummary("d1", "", "", "", "", "", emptyList(), "", "", Date(0)))
        assertTrue(db.dailySummaryDao().getSummaries("c", "en").blockingGet().isEmpty())
        db.dailySummaryDao().deleteAll()
        // "sc2" is only a part of "sc22": the lookup skips that category for the one that holds "sc2".
        db.dailySummaryCategoryDao().insertEntity(DailySummaryCategory("b", "title", listOf("sc22")))
        db.dailySummaryCategoryDao().insertEntity(DailySummaryCategory("c", "title", listOf("sc1", "sc2")))
        // The lookup is expected to pick c, whose list holds "sc2" itself.
        assertEquals("c", db.dailySummaryCategoryDao().findBySubcategory("sc2").blockingGet()!!.category)
        db.dailySummaryCategoryDao().deleteEntity(DailySummaryCategory("b", "", emptyList()))
        // The update replaces the subcategory list, so the new value "sc3" is found.
        db.dailySummaryCategoryDao().updateEntity(DailySummaryCategory("c", "title", listOf("sc3")))
        assertEquals("c", db.dailySummaryCategoryDao().findBySubcategory("sc3").blockingGet()!!.category)
        db.dailySummaryCategoryDao().deleteEntity(DailySummaryCategory("c", "", emptyList()))
        // All categories are gone after the two deletes.
        assertTrue(db.dailySummaryCategoryDao().observeAllCategories().blockingFirst().isEmpty())
        db.dailySummaryCategoryDao().deleteAll()

        // Ticker rating rows are written, updated and deleted without being read back.
        db.tickerRatingInfoDao().insertAllEntities(listOf(TickerRatingInfo("AAPL", "60%", "30%", "10%", null, null, Date(5))))
        db.tickerRatingInfoDao().updateEntity(TickerRatingInfo("AAPL", "50%", "40%", "10%", null, null, Date(6)))
        db.tickerRatingInfoDao().deleteEntity(TickerRatingInfo("AAPL", "", "", "", null, null, Date(0)))
        db.investInstrumentDao().insertEntity(InvestInstrument("AAPL", "stock", "u", "Apple", "XNAS", "i", "c", "tech", 1))
        db.investInstrumentDao().updateEntity(InvestInstrument("AAPL", "stock", "u", "Apple Inc.", "XNAS", "i", "c", "tech", 2))
        db.investInstrumentDao().deleteEntity(InvestInstrument("AAPL", "stock", "", "", "", "", "", "", 0))
        val quote = YahooQuoteNet("AAPL", "US", "EQUITY", "USD", "NMS", "Apple", "Apple Inc.", 0, 1f, 0.5f, 200f, 201f, 199f, 199f, 199.5f, 10, 30f, "REGULAR", true, true,
            null, null, null, null, null, null, null, 7, null, null, null, null, null, null, null, 0.9f, 0.01f)
        db.yahooQuoteDao().insertAllEntities(listOf(quote, quote.copy(symbol = "MSFT")))
        // Of the two requested symbols only one is stored, and the second stored symbol was not
        // requested, so exactly one quote comes back.
        assertEquals(listOf(quote), db.yahooQuoteDao().getQuotesBySymbols(listOf("AAPL", "IBM")).blockingGet())
        db.yahooQuoteDao().updateEntity(quote.copy(lastTradePrice = 210f))
        db.yahooQuoteDao().deleteEntity(quote.copy(symbol = "MSFT"))
        // After the price update and the delete, the only row left is the updated quote.
        assertEquals(listOf(quote.copy(lastTradePrice = 210f)), db.yahooQuoteDao().getAllQuotes().blockingGet())
    }

    /**
     * Opens a named file through a plain SQLite helper at the given version. onCreate builds the
     * schema only when the file has none yet, and onUpgrade does nothing, so the helper never
     * changes an existing file.
     */
    private fun openOldSchema(name: String, version: Int, create: (SupportSQLiteDatabase) -> Unit) {
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    override fun onCreate(db: SupportSQLiteDatabase) = create(db)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )
        // The helper opens lazily; asking for writableDatabase creates the file and runs onCreate.
        helper.writableDatabase
        // Closing the helper lets Room open the file on its own afterwards.
        helper.close()
    }

    /**
     * The statements run in list order, so each index follows the table it belongs to. Resource
     * and UserEvent have only an id column here.
     */
    private companion object {
        // Version 1 as the migrations find it: the tables no migration creates, and the ones they
        // drop or rebuild (Resource, UserEvent, Comment with the columns 4→5 copies).
        val VERSION_1_SCHEMA = listOf(
            "CREATE TABLE Resource (id TEXT PRIMARY KEY NOT NULL)",
            "CREATE TABLE UserEvent (id TEXT PRIMARY KEY NOT NULL)",
            "CREATE TABLE `BrowserTab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` INTEGER NOT NULL, `url` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `title` TEXT, `imageFilePath` TEXT)",
            "CREATE INDEX `index_BrowserTab_updatedAt` ON `BrowserTab` (`updatedAt`)",
            "CREATE TABLE `User` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `achievements` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE `BrowserHistory` (`url` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `title` TEXT, `icon` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE INDEX `index_BrowserHistory_updatedAt` ON `BrowserHistory` (`updatedAt`)",
            "CREATE TABLE `Comment` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `parentId` TEXT NOT NULL, `reactionType` TEXT, `createdTs` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `replyIds` TEXT NOT NULL, `status` INTEGER NOT NULL, `score` INTEGER NOT NULL, `localId` TEXT, `user_id` TEXT NOT NULL, `user_displayName` TEXT NOT NULL, `user_achievements` TEXT NOT NULL, `myVote` TEXT, PRIMARY KEY(`id`))",
        )
    }
}
