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
    private val db: BraveBexDatabase =
        Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun opensAnEmptyFileAtTheCurrentSchema() {
        val database = BraveBexDatabase.getOrCreateDatabase(context)!!
        // Room refuses queries on the main thread here, as in the app, so the DAO call runs on a worker.
        val tabs = Executors.newSingleThreadExecutor().submit<List<BrowserTab>?> {
            database.browserTabDao().insertEntity(BrowserTab(0, 1, "https://a.example", 5, "A", null, true))
            database.browserTabDao().getAllTabs().blockingGet()
        }.get()
        assertEquals(62, database.openHelper.readableDatabase.version)
        assertEquals(listOf("https://a.example"), tabs!!.map { it.url })
        database.close()
    }

    @Test
    fun migratesFromEveryOlderVersionToTheValidatedSchema() {
        val migrations = (1..61).map { v ->
            BraveBexDatabase::class.java.getDeclaredField("MIGRATION_${v}_${v + 1}").apply { isAccessible = true }.get(null) as Migration
        }
        for (version in 1..61) {
            val name = "old-$version.db"
            // The file at `version` is version 1's schema brought forward by the app's own migrations.
            openOldSchema(name, version) { database ->
                VERSION_1_SCHEMA.forEach(database::execSQL)
                migrations.take(version - 1).forEach { it.migrate(database) }
            }
            val migrated = Room.databaseBuilder(context, BraveBexDatabase::class.java, name)
                .addMigrations(*migrations.toTypedArray()).allowMainThreadQueries().build()
            // Opening runs the remaining migrations, then Room checks every table against the entities.
            assertEquals(62, migrated.openHelper.writableDatabase.version)
            migrated.suggestionDao().insertEntity(Suggestion("https://s.example", "s", 1, "google"))
            assertEquals(1, migrated.suggestionDao().getSuggestionsByEngine("google").blockingGet()!!.size)
            migrated.close()
        }
    }

    @Test
    fun browsingDaosStoreAndQuery() {
        val tabs = db.browserTabDao()
        tabs.insertAllEntities(listOf(BrowserTab(1, 0, "https://a.example", 10, "A", null, true), BrowserTab(2, 0, "https://b.example", 20, null, "/f", false), BrowserTab(3, 1, "https://c.example", 5, null, null, false)))
        assertEquals(3, tabs.getAllTabs().blockingGet()!!.size)
        assertEquals("https://b.example", tabs.getLatestTab().blockingGet()!!.url)
        assertEquals(listOf(2L, 1L), tabs.getTabsByMode(0).blockingGet()!!.map { it.id })
        assertEquals(2, tabs.observeTabsByMode(0).blockingFirst().size)
        assertEquals(2, tabs.countTabsByMode(0).blockingFirst())
        assertEquals(3L, tabs.findTabByModeAndUrl(1, "https://c.example")!!.id)
        tabs.resetSelections(false)
        assertTrue(tabs.getAllTabs().blockingGet()!!.none { it.isSelected })
        tabs.updateEntity(BrowserTab(1, 0, "https://a2.example", 10, "A", null, true))
        assertEquals("https://a2.example", tabs.getTabById(1).blockingGet()!!.url)
        tabs.deleteEntity(BrowserTab(1, 0, "", 0, null, null, false))
        tabs.deleteTabsByMode(1)
        assertEquals(listOf(2L), tabs.getAllTabs().blockingGet()!!.map { it.id })
        tabs.clear()
        assertTrue(tabs.getTabById(2).test().errors().single() is EmptyResultSetException)

        val history = db.browserHistoryDao()
        val id = history.insertEntity(BrowserHistory("https://h.example", 3, "H", "icon"))
        assertEquals("H", history.getHistoryById(id)!!.title)
        assertEquals(1, history.getHistoryFactory().create().let { it as androidx.room.paging.LimitOffsetDataSource<BrowserHistory> }.countItems())
        history.clearBrowserHistory()
        assertNull(history.getHistoryById(id))

        val searches = db.searchHistoryDao()
        searches.insertAllEntities(listOf(SearchHistory("q1", 1, null), SearchHistory("q2", 2, "t")))
        val stored = searches.getAllSearchHistory().blockingGet()
        assertEquals(listOf("q2", "q1"), stored.map { it.url })
        searches.deleteSearchHistoryById(stored[0].id)
        assertEquals(1, searches.getAllSearchHistory().blockingGet().size)
        searches.clearSearchHistory()

        val suggestions = db.suggestionDao()
        suggestions.insertAllEntities(listOf(Suggestion("u1", "Kotlin news", 1, "google"), Suggestion("u2", "java", 2, "bing")))
        assertEquals(listOf("u1"), suggestions.searchSuggestions("kotlin", "google").blockingGet()!!.map { it.url })

        db.handleIntentRuleDao().insertEntity(HandleIntentRule("app://x", true))
        assertTrue(db.handleIntentRuleDao().getRulesByUrl("app://x").blockingGet().single().isAllowed)

        val downloads = db.downloadHistoryDao()
        downloads.insertEntity(DownloadHistory(7, "f.pdf", "https://d.example", "application/pdf", "ua", "/f.pdf", 10, 1, false, 8, 0))
        assertEquals(1, downloads.getDownloadHistoryByStatus(listOf(8, 2)).blockingFirst().size)
        assertEquals(1, downloads.getDownloadHistory().blockingFirst().size)
        downloads.clearDownloadHistory()

        val adblock = db.adblockStatDao()
        val day = Date(86_400_000)
        adblock.insertEntity(AdblockStat(0, "ads.example", day, 2))
        assertEquals("ads.example", adblock.findAdblockDomainForDate("ads.example", day))
        adblock.incrementAdblockQuantity("ads.example", day, 3)
        assertEquals(5, adblock.getDailyAdblockStats().blockingGet().single().quantity)
        val page = runBlocking { adblock.getAdblockStatsPaging().load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        assertEquals(1, (page as PagingSource.LoadResult.Page).data.size)
        adblock.deleteAll()
        assertNull(adblock.findAdblockDomainForDate("ads.example", day))
    }

    @Test
    fun socialAndContentDaosStoreAndQuery() {
        val users = db.userDao()
        users.insertEntity(User("u1", "Ann Lee", listOf("first")))
        assertEquals(listOf("first"), users.searchByDisplayName("Ann%").blockingGet().single().achievements)
        users.clear()

        val events = db.userEventDao()
        val creator = User("c", "Creator", emptyList())
        events.insertAllEntities(listOf(
            UserEventEntity("e1", "follower", 1, creator, false, userTarget = creator, accepted = true, category = "social"),
            UserEventEntity("e2", "achievement", 2, creator, false, name = "n", category = "social"),
        ))
        assertEquals(listOf("e2", "e1"), events.getEventsByCategory("social").blockingFirst().map { it.id })
        events.updateReadById("e1", true)
        val first = events.getEventById("e1").blockingGet()!!
        assertTrue(first.isRead && first.accepted == true && first.userTarget == creator)
        events.updateReadByCategory("social", false)
        events.updateAllRead(true)
        events.deleteOldestByCategory("social", 1)
        assertEquals(listOf("e2"), events.getEventsByCategory("social").blockingFirst().map { it.id })
        events.clearAllEvents()

        val drafts = db.commentDraftDao()
        drafts.insertEntity(CommentDraft("r1", "", "text", false, "", "", "", "", "", 3))
        assertEquals("text", drafts.getCommentDraft("r1").blockingGet()!!.text)
        drafts.deleteCommentDraft("r1")
        db.reviewDraftDao().insertEntity(ReviewDraft("r1", "t", "x", 1))
        db.reviewDraftDao().deleteReviewDraftsByResource("r1")

        db.sourceRefDao().insertAllEntities(listOf(SourceRefEntity("s", "r1"), SourceRefEntity("s", "r2")))
        assertEquals(setOf("s::r1", "s::r2"), db.sourceRefDao().getSourceRefs("s", 5).blockingGet()!!.map { it.id }.toSet())
        db.sourceRefDao().deleteSourceRefsBySource("s")
        db.sourceRefDao().deleteAllSourceRefs()

        db.ownSpaceDao().insertEntity(OwnSpaceEntity(space = Space(Space.PRIVATE, "save", 2)))
        assertEquals("save", db.ownSpaceDao().getOwnSpaceEntities(5).blockingGet().single().space.tag)
        db.ownSpaceDao().deleteAll()

        db.socialContentDao().insertEntity(SocialContent("https://v.example", "a", "av", "1:00"))
        assertEquals("a", db.socialContentDao().findSocialContentByUrl("https://v.example")!!.authorName)
        db.feedCategoryDao().insertEntity(FeedCategory("news", "News", "i", true))
        assertEquals(1, db.feedCategoryDao().getAllFeedCategories().blockingGet().size)
        db.feedCategoryDao().deleteAll()
        db.aiSuggestionSourceDao().insertEntity(AiSuggestionSource("a", "i", null, "t", "web", "d", false))
        db.aiSuggestionSourceDao().deleteEntity(AiSuggestionSource("a", "", null, "", "", "", false))

        // Tables whose rows need the resource and source models: their queries run on empty tables.
        assertNull(db.resourceDao().getResourceById("x"))
        assertNull(db.resourceDao().findResourceByUrl("u"))
        // An absent row gives these streams no item, and no error.
        db.resourceDao().observeResourceById("x").test().awaitDone(1, TimeUnit.SECONDS).assertNoErrors().assertNoValues()
        db.resourceDao().getResourceByUrl("u").test().awaitDone(1, TimeUnit.SECONDS).assertNoErrors().assertNoValues()
        db.userProfileDao().fetchUserById("p").test().awaitDone(1, TimeUnit.SECONDS).assertNoErrors().assertNoValues()
        db.resourceDao().updateTitle("x", "t")
        db.resourceDao().updatePreviewUrl("x", "p")
        db.resourceDao().deleteAll()
        assertTrue(db.sourceDao().getSourceById("x").test().errors().single() is EmptyResultSetException)
        assertTrue(db.socialFeedResourceDao().getFeedResourcesBySource("s", 5).blockingGet()!!.isEmpty())
        db.socialFeedResourceDao().deleteFeedResourcesBySource("s")
        assertTrue(db.spaceFeedResourceDao().getSpaceFeedResources("t", 5).blockingGet()!!.isEmpty())
        db.spaceFeedResourceDao().deleteSpaceFeedResources("t")
        assertTrue(db.topSourceCategoryDao().getSourcesByCategory("c").blockingGet().isEmpty())
        assertTrue(db.topSourceCategoryDao().observeSourcesByCategory("c").blockingFirst().isEmpty())
        assertTrue(db.topSourceCategoryDao().getAllSources().blockingFirst().isEmpty())
        db.topSourceCategoryDao().clear()
        assertTrue(db.widgetDao().getWidgetsByType("t").blockingFirst().isEmpty())
        assertTrue(db.widgetDao().getWidgetById("w").test().errors().single() is EmptyResultSetException)
        assertTrue(db.widgetDao().observeWidgets().blockingGet().isEmpty())
        assertTrue(db.widgetDao().getAllWidgets().blockingFirst().isEmpty())
        db.widgetDao().updateHidden("w", true)
        db.widgetDao().deleteWidgetById("w")
        db.widgetDao().deleteAll()
        assertNull(db.userProfileDao().findUserById("p"))
        assertTrue(db.userProfileDao().loadUserById("p").test().errors().single() is EmptyResultSetException)
        assertTrue(runBlocking { db.userProfileDao().observeByRelation("friend").first() }.isEmpty())
        assertTrue(db.userProfileDao().searchFriends("%").blockingGet().isEmpty())
        assertEquals(0, db.userProfileDao().countFriends().blockingFirst())
        assertTrue(db.userProfileDao().getFriends().blockingFirst().isEmpty())
        db.userProfileDao().deleteByRelation("friend")
        db.userProfileDao().clear()
        assertTrue(db.commentsHistoryDao().getCommentsHistory().blockingFirst().isEmpty())
        db.commentsHistoryDao().clearCommentsHistory()
        db.diveHistoryDao().clearDiveHistory()
    }

    @Test
    fun rewardAndAiDaosStoreAndQuery() {
        db.earningHistoryDao().insertAllEntities(listOf(EarningHistory(1, "d", 5, null, "x", true), EarningHistory(2, "d", null, 3, "y", false)))
        db.earningHistoryDao().deleteWithAmount()
        db.earningHistoryDao().deleteWithExperience()
        db.earningHistoryDao().clearEarnings()
        assertTrue(db.offerDao().getOffersSingle().blockingGet().isEmpty())
        assertTrue(db.offerDao().getOfferById("o").test().errors().single() is EmptyResultSetException)
        assertTrue(db.offerDao().getAllOffers().blockingFirst().isEmpty())
        db.offerDao().setOfferPassed("o", true)
        db.offerDao().deleteOfferById("o")
        db.offerDao().deleteAllOffers()
        db.redeemVendorDao().insertEntity(RedeemVendorEntity("v", "n", "d", "i", "usd", "t", "0", null))
        db.redeemVendorDao().deleteAllRedeemVendors()
        db.productInfoDao().insertEntity(ProductInfo("p", "subs", "t", "1", 1, "USD", "d", "", "", null))
        assertEquals("p", db.productInfoDao().getAllProductInfo().blockingFirst().single().productId)

        val messages = db.magicChatMessageDao()
        messages.insertEntity(MagicChatMessage("m", "t1", "me", "hi", Date(1), "text", emptyList(), listOf("img"), emptyList()))
        assertEquals(listOf("img"), messages.getMessagesByThread("t1").blockingFirst().single().imageUrls)
        messages.deleteMessagesByThread("t1")
        messages.deleteAllMessages()
        db.threadInfoDao().insertEntity(ThreadInfo("t1", "u", null, null, null, null, Date(2)))
        assertEquals(Date(2), db.threadInfoDao().getAllThreads().blockingFirst().single().createdAt)
        db.threadInfoDao().deleteThread("t1")
        db.noteDao().insertEntity(Note("n", "r", "u", "p", "t", "x", Date(3)))
        assertEquals("n", db.noteDao().getAllNotes().blockingFirst().single().id)
        db.noteDao().deleteNoteById("n")

        db.dailySummaryDao().insertAllEntities(listOf(DailySummary("d1", "c", "sc", "t", "s", "u", listOf("a"), "r", "en", Date(4))))
        assertEquals("d1", db.dailySummaryDao().getSummaries("c", "en").blockingGet().single().id)
        assertEquals("d1", db.dailySummaryDao().findByResourceId("r").blockingGet()!!.id)
        assertEquals("d1", db.dailySummaryDao().findBySubcategoryId("sc").blockingGet()!!.id)
        db.dailySummaryDao().deleteAll()
        db.dailySummaryCategoryDao().insertEntity(DailySummaryCategory("c", "title", listOf("sc1", "sc2")))
        assertEquals("c", db.dailySummaryCategoryDao().findBySubcategory("sc2").blockingGet()!!.category)
        assertEquals(1, db.dailySummaryCategoryDao().observeAllCategories().blockingFirst().size)
        db.dailySummaryCategoryDao().deleteAll()

        db.tickerRatingInfoDao().insertAllEntities(listOf(TickerRatingInfo("AAPL", "60%", "30%", "10%", null, null, Date(5))))
        db.investInstrumentDao().insertEntity(InvestInstrument("AAPL", "stock", "u", "Apple", "XNAS", "i", "c", "tech", 1))
        assertTrue(db.yahooQuoteDao().getAllQuotes().blockingGet().isEmpty())
        assertTrue(db.yahooQuoteDao().getQuotesBySymbols(listOf("AAPL")).blockingGet().isEmpty())
    }

    private fun openOldSchema(name: String, version: Int, create: (SupportSQLiteDatabase) -> Unit) {
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    override fun onCreate(db: SupportSQLiteDatabase) = create(db)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )
        helper.writableDatabase
        helper.close()
    }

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
