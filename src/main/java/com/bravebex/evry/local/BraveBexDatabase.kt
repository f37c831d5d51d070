/*
 * Declares the app's Room database: the entity list and schema version 62 fix which tables Room
 * expects, and one abstract accessor per DAO interface hands callers the generated query objects.
 * The companion object keeps one shared instance and holds 61 migrations, each moving the on-disk
 * schema forward by exactly one version, from 1 up to 62. getOrCreateDatabase builds the instance
 * once under a lock and registers every migration. When a database with a lower version is first
 * opened, Room chains the matching migrations in version order and then checks the resulting
 * tables against the entity list.
 */
package com.bravebex.evry.local

import app.data.dao.CommentDraftDao
import app.data.dao.CommentsHistoryDao
import app.data.dao.DailySummaryCategoryDao
import app.data.dao.DailySummaryDao
import app.data.dao.DiveHistoryDao
import app.data.dao.DownloadHistoryDao
import app.data.dao.EarningHistoryDao
import app.data.dao.FeedCategoryDao
import app.data.dao.HandleIntentRuleDao
import app.data.dao.InvestInstrumentDao
import app.data.dao.MagicChatMessageDao
import app.data.dao.NoteDao
import app.data.dao.OfferDao
import app.data.dao.OwnSpaceDao
import app.data.dao.ProductInfoDao
import app.data.dao.RedeemVendorDao
import app.data.dao.ResourceDao
import app.data.dao.ReviewDraftDao
import app.data.dao.SearchHistoryDao
import app.data.dao.SocialContentDao
import app.data.dao.SocialFeedResourceDao
import app.data.dao.SourceDao
import app.data.dao.SourceRefDao
import app.data.dao.SpaceFeedResourceDao
import app.data.dao.SuggestionDao
import app.data.dao.ThreadInfoDao
import app.data.dao.TickerRatingInfoDao
import app.data.dao.TopSourceCategoryDao
import app.data.dao.UserDao
import app.data.dao.UserEventDao
import app.data.dao.UserProfileDao
import app.data.dao.WidgetDao
import app.data.dao.YahooQuoteDao
import app.data.dao.AdblockStatDao
import app.data.dao.AiSuggestionSourceDao
import app.data.dao.BrowserHistoryDao
import app.data.dao.BrowserTabDao

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.bravebex.evry.ai.dailysummary.model.DailySummaryCategory
import com.bravebex.evry.ai.notes.model.Note
import com.bravebex.evry.interactions.adblock.AdblockStat
import com.bravebex.evry.interactions.billing.ProductInfo
import com.bravebex.evry.model.data.EarningHistory
import com.bravebex.evry.model.data.HandleIntentRule
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.data.comments.CommentDraft
import com.bravebex.evry.model.data.comments.ReviewDraft
import com.bravebex.evry.model.local.entity.AiSuggestionSource
import com.bravebex.evry.model.local.entity.BrowserHistory
import com.bravebex.evry.model.local.entity.BrowserTab
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.model.local.entity.DailySummary
import com.bravebex.evry.model.local.entity.DiveHistory
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.model.local.entity.FeedCategory
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.model.local.entity.MagicChatMessage
import com.bravebex.evry.model.local.entity.OwnSpaceEntity
import com.bravebex.evry.model.local.entity.RedeemVendorEntity
import com.bravebex.evry.model.local.entity.ResourceEntity
import com.bravebex.evry.model.local.entity.SearchHistory
import com.bravebex.evry.model.local.entity.SocialContent
import com.bravebex.evry.model.local.entity.SocialFeedResourceEntity
import com.bravebex.evry.model.local.entity.SourceEntity
import com.bravebex.evry.model.local.entity.SourceRefEntity
import com.bravebex.evry.model.local.entity.SpaceFeedResourceEntity
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.bravebex.evry.model.local.entity.TopSourceWithCategoryEntity
import com.bravebex.evry.model.local.entity.UserEventEntity
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.model.local.entity.WidgetEntity
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.model.mappers.RoomTypeConverters
import com.bravebex.infrastructure.FdLog

/**
 * Every class listed here becomes a table Room creates on a fresh install and validates after an
 * upgrade. Changing an entity's fields, or adding or removing an entity, means raising version and
 * adding a Migration from the old number to the new one in getOrCreateDatabase. No destructive
 * fallback is configured, so a missing step makes opening the database throw instead of wiping it.
 * Tables created by earlier migrations but absent from this list, such as Leader or Ticket, are
 * removed by the later migrations that drop them.
 */
@Database(
    entities = [
        UserEventEntity::class,
        BrowserTab::class,
        User::class,
        ResourceEntity::class,
        SocialContent::class,
        BrowserHistory::class,
        SearchHistory::class,
        SourceEntity::class,
        SourceRefEntity::class,
        TopSourceWithCategoryEntity::class,
        Comment::class,
        Suggestion::class,
        EarningHistory::class,
        Offer::class,
        WidgetEntity::class,
        RedeemVendorEntity::class,
        DownloadHistory::class,
        OwnSpaceEntity::class,
        UserProfile::class,
        SocialFeedResourceEntity::class,
        SpaceFeedResourceEntity::class,
        CommentDraft::class,
        ReviewDraft::class,
        DiveHistory::class,
        CommentsHistory::class,
        FeedCategory::class,
        ProductInfo::class,
        AdblockStat::class,
        HandleIntentRule::class,
        MagicChatMessage::class,
        ThreadInfo::class,
        Note::class,
        AiSuggestionSource::class,
        YahooQuoteNet::class,
        TickerRatingInfo::class,
        DailySummary::class,
        DailySummaryCategory::class,
        InvestInstrument::class,
    ],
    version = 62
)
/**
 * The converters apply to every entity and DAO in this database. A field whose type they handle is
 * stored as the column type the converter produces, so any hand-written CREATE or ALTER below must
 * declare that same column type, or Room's post-migration schema check fails.
 */
@TypeConverters(RoomTypeConverters::class)
@Suppress("Detekt.LargeClass")
abstract class BraveBexDatabase : RoomDatabase() {
    /**
     * Room generates the bodies of these abstract accessors in its implementation class. Each
     * returns a DAO bound to this database instance, so callers should reach them through the
     * single instance from getOrCreateDatabase rather than building another database object.
     */
    abstract fun adblockStatDao(): AdblockStatDao

    abstract fun aiSuggestionSourceDao(): AiSuggestionSourceDao

    abstract fun browserHistoryDao(): BrowserHistoryDao

    abstract fun browserTabDao(): BrowserTabDao

    abstract fun commentDraftDao(): CommentDraftDao

    abstract fun commentsHistoryDao(): CommentsHistoryDao

    abstract fun dailySummaryCategoryDao(): DailySummaryCategoryDao

    abstract fun dailySummaryDao(): DailySummaryDao

    abstract fun diveHistoryDao(): DiveHistoryDao

    abstract fun downloadHistoryDao(): DownloadHistoryDao

    abstract fun earningHistoryDao(): EarningHistoryDao

    abstract fun feedCategoryDao(): FeedCategoryDao

    abstract fun handleIntentRuleDao(): HandleIntentRuleDao

    abstract fun investInstrumentDao(): InvestInstrumentDao

    abstract fun magicChatMessageDao(): MagicChatMessageDao

    abstract fun noteDao(): NoteDao

    abstract fun offerDao(): OfferDao

    abstract fun ownSpaceDao(): OwnSpaceDao

    abstract fun productInfoDao(): ProductInfoDao

    abstract fun redeemVendorDao(): RedeemVendorDao

    abstract fun resourceDao(): ResourceDao

    abstract fun reviewDraftDao(): ReviewDraftDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun socialContentDao(): SocialContentDao

    abstract fun socialFeedResourceDao(): SocialFeedResourceDao

    abstract fun sourceDao(): SourceDao

    abstract fun sourceRefDao(): SourceRefDao

    abstract fun spaceFeedResourceDao(): SpaceFeedResourceDao

    abstract fun suggestionDao(): SuggestionDao

    abstract fun threadInfoDao(): ThreadInfoDao

    abstract fun tickerRatingInfoDao(): TickerRatingInfoDao

    abstract fun topSourceCategoryDao(): TopSourceCategoryDao

    abstract fun userDao(): UserDao

    abstract fun userEventDao(): UserEventDao

    abstract fun userProfileDao(): UserProfileDao

    abstract fun widgetDao(): WidgetDao

    abstract fun yahooQuoteDao(): YahooQuoteDao

    /**
     * Holds the singleton and every migration object. Because the migrations are plain vals on the
     * companion, they exist before any database is opened and can be passed to the builder in one
     * call.
     */
    companion object {
        /**
         * Volatile makes the write inside the synchronized block visible to threads that read
         * INSTANCE in the unlocked first check. Without it, another thread could keep seeing null
         * and build a second instance, or see a reference whose construction it cannot yet
         * observe.
         */
        @Volatile
        private var INSTANCE: BraveBexDatabase? = null

        /**
         * Replaces Resource wholesale: the old table is dropped first, so every cached resource
         * row from version 1 is lost. The detail, social and stats data move into three side
         * tables keyed by resourceId, which allows at most one row per resource in each; the next
         * migration drops all three again.
         */
        private val MIGRATION_1_2 =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // DROP TABLE has no IF EXISTS here, so the step requires Resource to exist.
                    // SQLiteOpenHelper runs the upgrade inside a transaction, so if this throws,
                    // the steps of this open attempt are rolled back and opening the database
                    // fails.
                    database.execSQL("DROP TABLE Resource")
                    // The recreated table starts empty, so NOT NULL columns need no defaults.
                    // isNotSafe is stored as INTEGER, the usual 0 or 1 encoding of a boolean in
                    // SQLite.
                    database.execSQL("CREATE TABLE Resource (id TEXT PRIMARY KEY NOT NULL,title TEXT NOT NULL,previewUrl TEXT NOT NULL,type TEXT NOT NULL,isNotSafe INTEGER NOT NULL,createdTs INTEGER NOT NULL)")
                    // Every column except the key is nullable, so a resource can have a details
                    // row with only its id filled in.
                    database.execSQL("CREATE TABLE ResourceDetails (resourceId TEXT PRIMARY KEY NOT NULL,url TEXT,author TEXT,description TEXT,publicationDateTs INTEGER,videoMetatags TEXT,durationMs INTEGER)")
                    database.execSQL("CREATE TABLE ResourceSocialInfo (resourceId TEXT PRIMARY KEY NOT NULL,myReaction TEXT,myTags TEXT NOT NULL)")
                    // reactions is a TEXT column holding a whole collection in one value, so it
                    // must match what the registered type converters write.
                    database.execSQL("CREATE TABLE ResourceStats (resourceId TEXT PRIMARY KEY NOT NULL,reactionCount INTEGER NOT NULL,viewCount INTEGER NOT NULL,commentCount INTEGER NOT NULL,reactions TEXT NOT NULL)")
                }
            }
        /**
         * Undoes the split from 1→2 by flattening stats and social data back into Resource under
         * stats_ and social_ prefixed columns. It also creates Source and Deck, rebuilds UserEvent
         * with its createdAt index, and adds the selection flag to BrowserTab. No rows from the
         * dropped tables are copied anywhere.
         */
        private val MIGRATION_2_3 =
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("DROP TABLE Resource")
                    // Resource is recreated before the side tables are dropped. The order carries
                    // no data, since nothing is copied between the tables.
                    database.execSQL("CREATE TABLE Resource (id TEXT PRIMARY KEY NOT NULL,title TEXT NOT NULL,url TEXT NOT NULL,previewUrl TEXT NOT NULL,isNotSafe INTEGER NOT NULL,type TEXT NOT NULL,contentMeta TEXT,domain TEXT,stats_reactionCount INTEGER NOT NULL,stats_viewCount INTEGER NOT NULL,stats_commentCount INTEGER NOT NULL,stats_reactions TEXT NOT NULL,social_lastComments TEXT NOT NULL,social_myReaction TEXT NOT NULL,social_viewedBy TEXT NOT NULL,social_myTags TEXT NOT NULL)")
                    database.execSQL("DROP TABLE ResourceStats")
                    database.execSQL("DROP TABLE ResourceDetails")
                    database.execSQL("DROP TABLE ResourceSocialInfo")
                    // Unlike Deck on the next line, this CREATE has no IF NOT EXISTS, so it fails
                    // if a Source table is already present at version 2.
                    database.execSQL("CREATE TABLE Source (id TEXT PRIMARY KEY NOT NULL,iconUrl TEXT NOT NULL,title TEXT NOT NULL,type TEXT NOT NULL,domainId TEXT NOT NULL,isNotSafe INTEGER NOT NULL,crawlingUrl TEXT,config TEXT,crawlingMode TEXT,requiresAuth INTEGER NOT NULL,hasCrawlingProblem INTEGER NOT NULL,endpointUrl TEXT,endpointQuery TEXT,rssUrl TEXT,owner TEXT,deckId TEXT NOT NULL)")
                    database.execSQL("CREATE TABLE IF NOT EXISTS Deck (id TEXT PRIMARY KEY NOT NULL,title TEXT NOT NULL,description TEXT NOT NULL,displayMode TEXT NOT NULL,type TEXT NOT NULL,category TEXT NOT NULL,referencesCount INTEGER,isHidden INTEGER NOT NULL,status TEXT NOT NULL,updatedTs INTEGER NOT NULL,rejectionReason TEXT NOT NULL)")
                    // Rebuilding UserEvent by drop and create discards every stored event. The
                    // replacement gains the deck, status, reason and reaction columns that later
                    // versions extend.
                    database.execSQL("DROP TABLE UserEvent")
                    database.execSQL("CREATE TABLE UserEvent (id TEXT PRIMARY KEY NOT NULL,type TEXT NOT NULL,createdAt INTEGER NOT NULL,creator TEXT NOT NULL,isRead INTEGER NOT NULL,resource TEXT,comment TEXT,name TEXT,text TEXT,title TEXT,deck TEXT,status TEXT,reason TEXT,dateTs INTEGER,userTarget TEXT,isAccepted INTEGER,reactionType TEXT,watchCount INTEGER)")
                    // Dropping a table also drops its indexes in SQLite, so the index has to be
                    // created again after each rebuild. The name follows Room's
                    // index_<table>_<column> pattern, which its schema check compares against the
                    // entity's declared index.
                    database.execSQL("CREATE INDEX index_UserEvent_createdAt ON UserEvent (createdAt)")
                    // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is
                    // given. Every existing tab therefore gets isSelected 0; for example, three
                    // saved tabs all come out unselected.
                    database.execSQL("ALTER TABLE BrowserTab ADD COLUMN isSelected INTEGER DEFAULT 0 NOT NULL")
                }
            }
        /**
         * Creates Contact, which 15→16 drops again, and Suggestion. Both use IF NOT EXISTS, so an
         * already present table with either name is left as it is.
         */
        private val MIGRATION_3_4 =
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `phone` TEXT NOT NULL, `formattedPhone` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `topFriend` INTEGER NOT NULL, `info_userId` INTEGER NOT NULL, `info_displayName` TEXT NOT NULL, `info_photoUri` TEXT NOT NULL, `info_lastTimeContacted` INTEGER NOT NULL, `info_timesContacted` INTEGER NOT NULL, `info_starred` INTEGER NOT NULL, `info_countSmsSent` INTEGER NOT NULL)"
                    )
                    // url is the primary key, so one row per url. Storing the same url again
                    // conflicts, and the DAO's conflict strategy decides whether that replaces,
                    // ignores or fails.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Suggestion` (`text` TEXT NOT NULL, `url` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`url`))")
                }
            }
        /**
         * Uses the SQLite table-rebuild pattern: rename the old table, create the new one under
         * the original name, copy the rows, drop the old one. This keeps existing comments while
         * the vote column is renamed from myVote to socialData_myVote.
         */
        private val MIGRATION_4_5 =
            object : Migration(4, 5) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // The rename must come first, because the CREATE on the next line reuses the
                    // name Comment.
                    database.execSQL("ALTER TABLE Comment RENAME TO CommentOld;")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Comment` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `parentId` TEXT NOT NULL, `reactionType` TEXT, `createdTs` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `replyIds` TEXT NOT NULL, `status` INTEGER NOT NULL, `score` INTEGER NOT NULL, `localId` TEXT, `user_id` TEXT NOT NULL, `user_displayName` TEXT NOT NULL, `user_achievements` TEXT NOT NULL, `socialData_myVote` TEXT, PRIMARY KEY(`id`))")
                    // INSERT and SELECT columns pair up by position: the 14th selected column,
                    // myVote, fills the 14th target column, socialData_myVote. If CommentOld lacks
                    // any selected column, the statement throws and the upgrade fails.
                    database.execSQL("INSERT INTO Comment(id, text, parentId, reactionType, createdTs, replyCount, replyIds, status, score, localId, user_id, user_displayName, user_achievements, socialData_myVote) SELECT id, text, parentId, reactionType, createdTs, replyCount, replyIds, status, score, localId, user_id, user_displayName, user_achievements, myVote FROM CommentOld;")
                    // The old copy is dropped only after the INSERT has finished, so no row is
                    // lost between the two tables.
                    database.execSQL("DROP TABLE CommentOld;")
                }
            }
        /**
         * Rebuilds Source with the same rename, copy and drop pattern, swapping hasCrawlingProblem
         * for a status column. Old rows keep every other field.
         */
        private val MIGRATION_5_6 =
            object : Migration(5, 6) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE Source RENAME TO SourceOld;")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Source` (`id` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `domainId` TEXT NOT NULL, `isNotSafe` INTEGER NOT NULL, `crawlingUrl` TEXT, `config` TEXT, `crawlingMode` TEXT, `requiresAuth` INTEGER NOT NULL, `status` INTEGER NOT NULL, `endpointUrl` TEXT, `endpointQuery` TEXT, `rssUrl` TEXT, `owner` TEXT, `deckId` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // The SELECT puts a literal 0 into status for every row, so the old flag is
                    // discarded: a source saved with hasCrawlingProblem 1 arrives with status 0.
                    database.execSQL("INSERT INTO Source(id, iconUrl, title, type, domainId, isNotSafe, crawlingUrl, config,crawlingMode,requiresAuth,status,endpointUrl, endpointQuery, rssUrl, owner, deckId) SELECT id, iconUrl, title, type, domainId, isNotSafe, crawlingUrl, config, crawlingMode, requiresAuth, 0, endpointUrl, endpointQuery, rssUrl, owner, deckId FROM SourceOld;")
                    database.execSQL("DROP TABLE SourceOld;")
                }
            }
        /**
         * First version of CommentsHistory. It is rebuilt again in 7→8 and 34→35, each time losing
         * its rows.
         */
        private val MIGRATION_6_7 =
            object : Migration(6, 7) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `CommentsHistory` (`id` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `commentedTime` INTEGER NOT NULL, `comment` TEXT NOT NULL, `parentCommentId` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `pointsCount` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `contentMeta` TEXT, PRIMARY KEY(`id`))")
                }
            }
        /**
         * Adds EarningHistory and rebuilds CommentsHistory with a NOT NULL siteUrl. Dropping and
         * recreating the table avoids needing a default for the new column, but clears the
         * history.
         */
        private val MIGRATION_7_8 =
            object : Migration(7, 8) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // With AUTOINCREMENT, SQLite does not reuse the ids of deleted rows: after ids
                    // 1 to 5 exist and 5 is deleted, the next insert gets 6, not 5.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `EarningHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTs` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `description` TEXT NOT NULL, `confirmed` INTEGER NOT NULL)")
                    database.execSQL("DROP TABLE CommentsHistory;")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `CommentsHistory` (`id` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `commentedTime` INTEGER NOT NULL, `comment` TEXT NOT NULL, `parentCommentId` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `pointsCount` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `contentMeta` TEXT, `siteUrl` TEXT NOT NULL, PRIMARY KEY(`id`))")
                }
            }
        /**
         * Offer is keyed by offerId. The offerdata_ columns are nullable, so an offer can be
         * stored without any of that data.
         */
        private val MIGRATION_8_9 =
            object : Migration(8, 9) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (`offerId` TEXT NOT NULL, `title` TEXT NOT NULL, `disclaimer` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `reward` INTEGER NOT NULL, `passiveIncome` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `type` TEXT, `isPassed` INTEGER NOT NULL, `offerdata_unitId` TEXT, PRIMARY KEY(`offerId`))")
                }
            }
        /**
         * Replaces Deck with Feed while keeping Deck's rows, adds the SourceRef link table, and
         * adds one column each to Offer and Resource.
         */
        private val MIGRATION_9_10 =
            object : Migration(9, 10) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // sourcesIds needs a default because the copy below does not supply it.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Feed` (`id` TEXT PRIMARY KEY NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `displayMode` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `referencesCount` INTEGER, `isHidden` INTEGER NOT NULL, `status` TEXT NOT NULL, `sourcesIds` TEXT NOT NULL DEFAULT '[]', `updatedTs` INTEGER NOT NULL, `rejectionReason` TEXT NOT NULL)")
                    // The INSERT lists every Feed column except sourcesIds, so each copied deck
                    // gets the default '[]'. For example, a deck with id d1 becomes a feed d1 with
                    // sourcesIds '[]'.
                    database.execSQL("INSERT INTO Feed(id, title, description, displayMode, type, category, referencesCount, isHidden, status, updatedTs, rejectionReason) SELECT id, title, description, displayMode, type, category, referencesCount, isHidden, status, updatedTs, rejectionReason FROM Deck;")
                    // Deck is dropped only after its rows are copied into Feed.
                    database.execSQL("DROP TABLE Deck;")
                    // SourceRef has its own id as the key, so the same sourceId and resourceId
                    // pair can appear in several rows.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SourceRef` (`sourceId` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // A nullable column added without a default reads as NULL on every existing
                    // offer.
                    database.execSQL("ALTER TABLE Offer ADD COLUMN `offerdata_promocode` TEXT")
                    // NOT NULL needs a default on ALTER, so every existing resource gets
                    // social_followedActivities '[]'.
                    database.execSQL("ALTER TABLE Resource ADD COLUMN `social_followedActivities` TEXT NOT NULL DEFAULT '[]'")
                }
            }
        /**
         * Drops the Feed table that 9→10 just filled, so the copied deck rows do not survive an
         * upgrade that passes through version 11. The new Feed has a different column set, and
         * YoutubeVideo is added; 39→40 later drops it.
         */
        private val MIGRATION_10_11 =
            object : Migration(10, 11) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("DROP TABLE Feed;")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Feed` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `owner` TEXT, `sourceIds` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `referencesCount` INTEGER NOT NULL, `referredDecks` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `status` TEXT NOT NULL, `updatedTs` INTEGER NOT NULL, `rejectionReason` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `YoutubeVideo` (`videoId` TEXT PRIMARY KEY NOT NULL, `title` TEXT NOT NULL, `channelTitle` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `isWatched` INTEGER NOT NULL)")
                }
            }
        /**
         * Adds one nullable column, so existing offers read NULL for it.
         */
        val MIGRATION_11_12: Migration =
            object : Migration(11, 12) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE Offer ADD COLUMN `offerdata_publishingParams` TEXT")
                }
            }
        /**
         * Both new Offer columns are nullable and have no default, so existing rows read NULL.
         */
        val MIGRATION_12_13: Migration =
            object : Migration(12, 13) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE Offer ADD COLUMN `offerdata_publisherId` TEXT")
                    database.execSQL("ALTER TABLE Offer ADD COLUMN `offerdata_profileId` TEXT")
                }
            }
        /**
         * Creates LockScreenResource, which 38→39 drops again.
         */
        val MIGRATION_13_14: Migration =
            object : Migration(13, 14) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `LockScreenResource` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `isNotSafe` INTEGER NOT NULL, `isWatched` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                }
            }
        /**
         * Creates Redeem keyed by vendorId, giving one row per vendor.
         */
        val MIGRATION_14_15: Migration =
            object : Migration(14, 15) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Redeem` (`vendorId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `currency` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`vendorId`))")
                }
            }
        /**
         * Drops Contact, rebuilds EarningHistory and UserEvent, and adds a fee to Redeem. Both
         * rebuilds discard their rows.
         */
        val MIGRATION_15_16: Migration =
            object : Migration(15, 16) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("DROP TABLE Contact;")
                    database.execSQL("DROP TABLE EarningHistory")
                    // dateTs changes from INTEGER to TEXT. The old rows are dropped with the
                    // table, so no value has to be converted.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `EarningHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTs` TEXT NOT NULL, `amount` INTEGER NOT NULL, `description` TEXT NOT NULL, `confirmed` INTEGER NOT NULL)")
                    // The fee is TEXT and existing vendors receive the string '0', not a number.
                    database.execSQL("ALTER TABLE Redeem ADD COLUMN `fee` TEXT NOT NULL DEFAULT '0'")
                    database.execSQL("DROP TABLE UserEvent")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `UserEvent` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `creator` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `resource` TEXT, `comment` TEXT, `name` TEXT, `text` TEXT, `title` TEXT, `deck` TEXT, `status` TEXT, `reason` TEXT, `dateTs` INTEGER, `userTarget` TEXT, `isAccepted` INTEGER, `reactionType` TEXT, `watchCount` INTEGER, `category` TEXT, PRIMARY KEY(`id`))")
                    // The doubled space is accepted by SQLite. The index must be recreated because
                    // it was dropped with the old UserEvent table.
                    database.execSQL("CREATE  INDEX `index_UserEvent_createdAt` ON `UserEvent` (`createdAt`)")
                }
            }
        /**
         * In SQLite, an INTEGER PRIMARY KEY column aliases the rowid. Without AUTOINCREMENT, an
         * insert that leaves id null takes one more than the current largest id.
         */
        val MIGRATION_16_17: Migration =
            object : Migration(16, 17) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadHistory` (`id` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `userAgent` TEXT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `originalUrl` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                }
            }
        /**
         * Adds isDeleted to Comment with default 0, so every existing comment counts as not
         * deleted. It rebuilds UserEvent with votes and latestVoters, discarding events, and
         * creates BookmarkResource.
         */
        val MIGRATION_17_18: Migration =
            object : Migration(17, 18) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE Comment ADD COLUMN isDeleted INTEGER DEFAULT 0 NOT NULL")
                    database.execSQL("DROP TABLE UserEvent")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `UserEvent` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `creator` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `resource` TEXT, `comment` TEXT, `name` TEXT, `text` TEXT, `title` TEXT, `deck` TEXT, `status` TEXT, `reason` TEXT, `dateTs` INTEGER, `userTarget` TEXT, `isAccepted` INTEGER, `reactionType` TEXT, `watchCount` INTEGER, `category` TEXT, `votes` TEXT, `latestVoters` TEXT, PRIMARY KEY(`id`))")
                    database.execSQL("CREATE  INDEX `index_UserEvent_createdAt` ON `UserEvent` (`createdAt`)")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkResource` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resourceId` TEXT NOT NULL)")
                    // The unique index allows at most one bookmark per resourceId, even though the
                    // table's key is a separate auto-incremented id. A second insert for the same
                    // resource conflicts.
                    database.execSQL("CREATE UNIQUE INDEX `index_BookmarkResource_resourceId` ON `BookmarkResource` (`resourceId`)")
                }
            }
        /**
         * Existing feeds get subType ''. SocialContent is keyed by url, so one row per url.
         */
        val MIGRATION_18_19: Migration =
            object : Migration(18, 19) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE `Feed` ADD COLUMN `subType` TEXT DEFAULT '' NOT NULL")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SocialContent` (`url` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorAvatar` TEXT NOT NULL, `videoDuration` TEXT NOT NULL, PRIMARY KEY(`url`))")
                }
            }

        /**
         * Existing resources get width and height 0, so a cached item reads as 0 by 0 until it is
         * stored again with real dimensions.
         */
        val MIGRATION_19_20: Migration =
            object : Migration(19, 20) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE Resource ADD COLUMN `dimension_width` INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("ALTER TABLE Resource ADD COLUMN `dimension_height` INTEGER NOT NULL DEFAULT 0")
                }
            }

        /**
         * SearchHistory has an auto-incremented id and no unique constraint on url, so the table
         * itself allows the same url in several rows.
         */
        val MIGRATION_20_21: Migration =
            object : Migration(20, 21) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `title` TEXT)")
                }
            }

        /**
         * Only id, displayName and updatedAt are NOT NULL. The user_ counters and relation may be
         * NULL for a profile stored with partial data.
         */
        val MIGRATION_21_22: Migration =
            object : Migration(21, 22) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `achievements` TEXT, `bio` TEXT, `user_friendCount` INTEGER, `user_followerCount` INTEGER, `user_followingCount` INTEGER, `user_relation` TEXT, `user_isStarred` INTEGER, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                }
            }

        /**
         * The default fills the new column on every existing suggestion, so each one stored before
         * this step carries that literal engine value.
         */
        val MIGRATION_22_23: Migration =
            object : Migration(22, 23) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE `Suggestion` ADD COLUMN `engineType` TEXT NOT NULL DEFAULT 'google'")
                }
            }

        /**
         * Adds comment flags and feedUrl with defaults, so old comments read isAnonymous 0 and
         * isOwner 0, and old feeds read feedUrl ''. It also creates TopSourceCategory.
         */
        val MIGRATION_23_24: Migration =
            object : Migration(23, 24) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE `Comment` ADD COLUMN `isAnonymous` INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("ALTER TABLE `Comment` ADD COLUMN `isOwner` INTEGER  NOT NULL DEFAULT 0")
                    database.execSQL("ALTER TABLE `Feed` ADD COLUMN `feedUrl` TEXT NOT NULL DEFAULT ''")
                    // The source_ columns mirror Source as it stood after 5→6, with status and
                    // without hasCrawlingProblem. Each row stores its category next to a full copy
                    // of one source.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `TopSourceCategory` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, " +
                            "`source_id` TEXT NOT NULL, `source_iconUrl` TEXT NOT NULL, `source_title` TEXT NOT NULL, " +
                            "`source_type` TEXT NOT NULL, `source_domainId` TEXT NOT NULL, `source_isNotSafe` INTEGER NOT NULL, " +
                            "`source_crawlingUrl` TEXT, `source_config` TEXT, `source_crawlingMode` TEXT, " +
                            "`source_requiresAuth` INTEGER NOT NULL, `source_status` INTEGER NOT NULL, " +
                            "`source_endpointUrl` TEXT, `source_endpointQuery` TEXT, " +
                            "`source_rssUrl` TEXT, `source_owner` TEXT, `source_deckId` TEXT NOT NULL)")
                }
            }

        /**
         * These columns are nullable but default to '', so existing sources and top-source rows
         * read '' rather than NULL. Keeping both tables in step is needed because
         * TopSourceCategory copies Source's columns.
         */
        val MIGRATION_24_25: Migration =
            object : Migration(24, 25) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE `Source` ADD COLUMN `tallIconUrl` TEXT DEFAULT ''")
                    database.execSQL("ALTER TABLE `TopSourceCategory` ADD COLUMN `source_tallIconUrl` TEXT DEFAULT ''")
                }
            }

        /**
         * Creates Widgets with a nullable copy of the Source columns, so a widget can exist
         * without a source, and drops Feed, which is no longer among the entities.
         */
        val MIGRATION_25_26: Migration =
            object : Migration(25, 26) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Widgets` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, `type` TEXT NOT NULL, `url` TEXT, `source_id` TEXT, `source_iconUrl` TEXT, `source_tallIconUrl` TEXT, `source_title` TEXT, `source_type` TEXT, `source_domainId` TEXT, `source_isNotSafe` INTEGER, `source_crawlingUrl` TEXT, `source_config` TEXT, `source_crawlingMode` TEXT, `source_requiresAuth` INTEGER, `source_status` INTEGER, `source_endpointUrl` TEXT, `source_endpointQuery` TEXT, `source_rssUrl` TEXT, `source_owner` TEXT, `source_deckId` TEXT, PRIMARY KEY(`id`))")
                    // Dropping Feed deletes all its rows and the columns added in 18→19 and 23→24.
                    database.execSQL("DROP TABLE `Feed`;")
                }
            }

        /**
         * Any exception is handed to FdLog.logThrowable and swallowed, so the upgrade goes on to
         * the next step. Whether minimalRedeem exists is then only checked by Room's schema
         * validation after the last step.
         */
        val MIGRATION_26_27: Migration = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE Redeem ADD COLUMN `minimalRedeem` INTEGER")
                } catch (e: Exception) {
                    FdLog.logThrowable("BraveBexDatabase", e)
                }
            }
        }

        /**
         * Rebuilds Comment from scratch, so every cached comment is lost. DROP and CREATE share
         * one try block: if the DROP throws, the CREATE is skipped and only the log call runs.
         */
        val MIGRATION_27_28: Migration = object : Migration(27, 28) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("DROP TABLE Comment")
                    // The new definition already contains isDeleted, isAnonymous and isOwner, so
                    // no later ALTER for those columns is needed on this path.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `Comment` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `parentId` TEXT NOT NULL, `reactionType` TEXT, `isDeleted` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `replyIds` TEXT NOT NULL, `status` INTEGER NOT NULL, `score` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `localId` TEXT, `user_id` TEXT NOT NULL, `user_displayName` TEXT NOT NULL, `user_achievements` TEXT NOT NULL, `socialData_myVote` TEXT, PRIMARY KEY(`id`))")
                } catch (e: Exception) {
                    FdLog.logThrowable("BraveBexDatabase", e)
                }
            }
        }

        /**
         * Both ALTERs share one try block, so if adding commentTitle throws, isFeatured is never
         * added. That gap would only surface in Room's final schema check.
         */
        val MIGRATION_28_29: Migration = object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE Comment ADD COLUMN `commentTitle` TEXT DEFAULT '' NOT NULL")
                    database.execSQL("ALTER TABLE Comment ADD COLUMN `isFeatured` INTEGER DEFAULT 0 NOT NULL")
                } catch (e: Exception) {
                    FdLog.logThrowable("BraveBexDatabase", e)
                }
            }
        }

        /**
         * Same pair of columns and same try pattern as 28→29, applied to CommentsHistory.
         */
        val MIGRATION_29_30: Migration = object : Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE CommentsHistory ADD COLUMN `commentTitle` TEXT DEFAULT '' NOT NULL")
                    database.execSQL("ALTER TABLE CommentsHistory ADD COLUMN `isFeatured` INTEGER DEFAULT 0 NOT NULL")
                } catch (e: Exception) {
                    FdLog.logThrowable("BraveBexDatabase", e)
                }
            }
        }

        /**
         * Both draft tables are keyed by resourceId, which allows at most one pending comment
         * draft and one review draft per resource. Saving again for the same resource conflicts
         * with the existing row.
         */
        val MIGRATION_30_31: Migration = object : Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `CommentDraft` (`resourceId` TEXT DEFAULT '' NOT NULL, `text` TEXT DEFAULT '' NOT NULL, `isAnonymous` INTEGER DEFAULT 0 NOT NULL, `reactionType` TEXT DEFAULT '' NOT NULL, `replyCommentId` TEXT DEFAULT '' NOT NULL, `replyCommentText` TEXT DEFAULT '' NOT NULL, `replyUserId` TEXT DEFAULT '' NOT NULL, `replyUserName` TEXT DEFAULT '' NOT NULL, `createdTs` INTEGER DEFAULT 0 NOT NULL, PRIMARY KEY(`resourceId`))")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `ReviewDraft` (`resourceId` TEXT DEFAULT '' NOT NULL, `title` TEXT DEFAULT '' NOT NULL, `text` TEXT DEFAULT '' NOT NULL, `createdTs` INTEGER DEFAULT 0 NOT NULL, PRIMARY KEY(`resourceId`))")
                } catch (e: Exception) {
                    FdLog.logThrowable("BraveBexDatabase", e)
                }
            }
        }

        /**
         * SocialFeedResource stores a flattened copy of Resource's columns of this version under
         * the resource_ prefix, plus the sourceId it belongs to. Any later column added to
         * Resource has to be added here too.
         */
        val MIGRATION_31_32: Migration = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SocialFeedResource` (`id` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `resource_title` TEXT NOT NULL, `resource_url` TEXT NOT NULL, `resource_previewUrl` TEXT NOT NULL, `resource_isNotSafe` INTEGER NOT NULL, `resource_type` TEXT NOT NULL, `resource_contentMeta` TEXT, `resource_domain` TEXT, `resource_stats_reactionCount` INTEGER NOT NULL, `resource_stats_viewCount` INTEGER NOT NULL, `resource_stats_commentCount` INTEGER NOT NULL, `resource_stats_reactions` TEXT NOT NULL, `resource_social_lastComments` TEXT NOT NULL, `resource_social_myReaction` TEXT NOT NULL, `resource_social_viewedBy` TEXT NOT NULL, `resource_social_myTags` TEXT NOT NULL, `resource_social_followedActivities` TEXT NOT NULL, `resource_dimension_width` INTEGER NOT NULL, `resource_dimension_height` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                } catch (e: Exception) {
                    FdLog.logThrowable("BraveBexDatabase", e)
                }
            }
        }

        /**
         * Rebuilds DownloadHistory with fileId as the key, so all recorded downloads are lost.
         * This step has no try block, so a failure aborts the upgrade.
         */
        val MIGRATION_32_33: Migration = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE DownloadHistory")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadHistory` (" +
                        "`fileId` INTEGER NOT NULL, `fileName` TEXT DEFAULT '' NOT NULL, " +
                        "`originalUrl` TEXT DEFAULT '' NOT NULL, `mimeType` TEXT DEFAULT '' NOT NULL, " +
                        "`userAgent` TEXT NOT NULL, `filePath` TEXT DEFAULT '' NOT NULL, " +
                        "`fileSize` INTEGER DEFAULT 0 NOT NULL, `createdAt` INTEGER DEFAULT 0 NOT NULL, " +
                        "`isDeleted` INTEGER DEFAULT 0 NOT NULL, " +
                        "PRIMARY KEY(`fileId`))")
            }
        }

        /**
         * Existing comments get viewCount 0. DiveHistory stores a resource's id, url and preview
         * next to its own counters.
         */
        val MIGRATION_33_34: Migration = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `Comment` ADD COLUMN `viewCount` INTEGER NOT NULL DEFAULT 0")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DiveHistory` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `createdTs` INTEGER NOT NULL, `pointsCount` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `contentMeta` TEXT, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Rebuilds CommentsHistory without parentCommentId and siteUrl, and with commentTitle NOT
         * NULL and no default. Dropping first keeps that legal, but clears the history, and
         * failures are only logged.
         */
        val MIGRATION_34_35: Migration = object : Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("DROP TABLE CommentsHistory")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `CommentsHistory` (`id` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `commentedTime` INTEGER NOT NULL, `comment` TEXT NOT NULL, `commentTitle` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `pointsCount` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `contentMeta` TEXT, PRIMARY KEY(`id`))")
                } catch (e: Exception) {
                    FdLog.logThrowable("BraveBexDatabase", e)
                }
            }
        }

        /**
         * The new column is nullable without a default, so existing profiles read NULL. The
         * trailing space is ignored by SQLite.
         */
        val MIGRATION_35_36: Migration = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `UserProfile` ADD COLUMN `socialNetworks` TEXT ")
            }
        }

        /**
         * Every existing dive entry gets empty user_ fields ('') rather than NULL, because each
         * column is NOT NULL with a default.
         */
        val MIGRATION_36_37: Migration = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DiveHistory` ADD COLUMN `user_id` TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE `DiveHistory` ADD COLUMN `user_displayName` TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE `DiveHistory` ADD COLUMN `user_achievements` TEXT DEFAULT '' NOT NULL")
            }
        }

        /**
         * Existing downloads get status 8 and browsingMode 0. The declared type Int contains INT,
         * so SQLite gives these columns integer affinity, the same as INTEGER.
         */
        val MIGRATION_37_38: Migration = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DownloadHistory` ADD COLUMN `status` Int DEFAULT 8 NOT NULL")
                database.execSQL("ALTER TABLE `DownloadHistory` ADD COLUMN `browsingMode` Int DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Removes the table created in 13→14. The step fails if that table is missing.
         */
        val MIGRATION_38_39: Migration = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE LockScreenResource")
            }
        }

        /**
         * OwnSpaceEntity gets an auto-incremented id, so nothing stops two rows from sharing a
         * tag. BookmarkResource and YoutubeVideo are dropped along with their rows.
         */
        val MIGRATION_39_40: Migration = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `OwnSpaceEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL, `counter` INTEGER NOT NULL, `type` TEXT)")
                database.execSQL("DROP TABLE BookmarkResource")
                database.execSQL("DROP TABLE YoutubeVideo")
            }
        }

        /**
         * SpaceFeedResource has the same resource_ columns as SocialFeedResource but groups rows
         * by spaceTag instead of sourceId. The two are kept in step again in 48→49 and 60→61.
         */
        val MIGRATION_40_41: Migration = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `FeedCategory` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `SpaceFeedResource` (`id` TEXT NOT NULL, `spaceTag` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `resource_title` TEXT NOT NULL, `resource_url` TEXT NOT NULL, `resource_previewUrl` TEXT NOT NULL, `resource_isNotSafe` INTEGER NOT NULL, `resource_type` TEXT NOT NULL, `resource_contentMeta` TEXT, `resource_domain` TEXT, `resource_stats_reactionCount` INTEGER NOT NULL, `resource_stats_viewCount` INTEGER NOT NULL, `resource_stats_commentCount` INTEGER NOT NULL, `resource_stats_reactions` TEXT NOT NULL, `resource_social_lastComments` TEXT NOT NULL, `resource_social_myReaction` TEXT NOT NULL, `resource_social_viewedBy` TEXT NOT NULL, `resource_social_myTags` TEXT NOT NULL, `resource_social_followedActivities` TEXT NOT NULL, `resource_dimension_width` INTEGER NOT NULL, `resource_dimension_height` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Adds a nullable column, so existing events read NULL.
         */
        val MIGRATION_41_42: Migration = object : Migration(41, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `UserEvent` ADD COLUMN `previewUrl` TEXT")
            }
        }

        /**
         * Existing drafts get title ''.
         */
        val MIGRATION_42_43: Migration = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `CommentDraft` ADD COLUMN `title` TEXT DEFAULT '' NOT NULL")
            }
        }

        /**
         * Nullable with no default, so events stored earlier read NULL.
         */
        val MIGRATION_43_44: Migration = object : Migration(43, 44) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `UserEvent` ADD COLUMN `chatId` TEXT")
            }
        }

        /**
         * The column is nullable but defaults to 0, so existing profiles read 0 until a fresh
         * profile replaces the row.
         */
        val MIGRATION_44_45: Migration = object : Migration(44, 45) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `UserProfile` ADD COLUMN 'created' INTEGER DEFAULT 0")
            }
        }

        /**
         * Creates PurchaseCoins, which 49→50 replaces with ProductInfo.
         */
        val MIGRATION_45_46: Migration = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseCoins` (`productId` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `price` TEXT NOT NULL, `priceAmountMicro` INTEGER NOT NULL, `priceCurrencyCode` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`productId`))")
            }
        }

        /**
         * Adds experience to Offer, with 0 for existing offers, and creates Leader, taskState and
         * AdblockStat. It rebuilds EarningHistory with amount and experience both nullable, which
         * discards earlier entries.
         */
        val MIGRATION_46_47: Migration = object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `Offer` ADD COLUMN 'experience' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("CREATE TABLE IF NOT EXISTS `Leader` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `experience` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `isCurrentUser` INTEGER NOT NULL)")

                database.execSQL("DROP TABLE EarningHistory")
                database.execSQL("CREATE TABLE IF NOT EXISTS `EarningHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTs` TEXT NOT NULL, `amount` INTEGER, `experience` INTEGER, `description` TEXT NOT NULL, `confirmed` INTEGER NOT NULL)")

                // The composite key allows one row per task per day: (t1, 5) and (t1, 6) can
                // coexist, but a second (t1, 5) conflicts.
                database.execSQL("CREATE TABLE IF NOT EXISTS `taskState` (`taskId` TEXT NOT NULL, `day` INTEGER NOT NULL, `passedCount` INTEGER NOT NULL, PRIMARY KEY(`taskId`, `day`))")

                // AdblockStat has an auto-incremented id, so several rows may share a domain and
                // date. The table itself does not merge them.
                database.execSQL("CREATE TABLE IF NOT EXISTS `AdblockStat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT NOT NULL, `date` INTEGER NOT NULL, `quantity` INTEGER NOT NULL)")
            }
        }

        /**
         * The url is the key, so each url has a single allow or deny rule. Storing it again
         * conflicts with the existing rule.
         */
        val MIGRATION_47_48: Migration = object : Migration(47, 48) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `HandleIntentRule` (`url` TEXT PRIMARY KEY NOT NULL, `isAllowed` INTEGER NOT NULL)")
            }
        }

        /**
         * The same two nullable author columns go into Resource and both feed tables, keeping
         * their resource layouts aligned. Existing rows read NULL for author data.
         */
        val MIGRATION_48_49: Migration = object : Migration(48, 49) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `Resource` ADD COLUMN `author_name` TEXT")
                database.execSQL("ALTER TABLE `Resource` ADD COLUMN `author_avatarUrl` TEXT")
                database.execSQL("ALTER TABLE `SpaceFeedResource` ADD COLUMN `resource_author_name` TEXT")
                database.execSQL("ALTER TABLE `SpaceFeedResource` ADD COLUMN `resource_author_avatarUrl` TEXT")
                database.execSQL("ALTER TABLE `SocialFeedResource` ADD COLUMN `resource_author_name` TEXT")
                database.execSQL("ALTER TABLE `SocialFeedResource` ADD COLUMN `resource_author_avatarUrl` TEXT")
            }
        }

        /**
         * PurchaseCoins is dropped and ProductInfo created with identical columns. The rows are
         * not copied, so product data must be fetched again.
         */
        val MIGRATION_49_50: Migration = object : Migration(49, 50) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE PurchaseCoins")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ProductInfo` (`productId` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `price` TEXT NOT NULL, `priceAmountMicro` INTEGER NOT NULL, `priceCurrencyCode` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`productId`))")
            }
        }

        /**
         * Both new columns default to '', so products stored before this step read an empty trial
         * period and full price.
         */
        val MIGRATION_50_51: Migration = object : Migration(50, 51) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `ProductInfo` ADD COLUMN `trialPeriod` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `ProductInfo` ADD COLUMN `fullPrice` TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Adds a nullable summary to SocialContent and creates the chat, thread, note, AI source
         * and summary tables. AiChatMessage is replaced in 53→54, and SuperSummary is dropped in
         * 59→60.
         */
        val MIGRATION_51_52: Migration = object : Migration(51, 52) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `SocialContent` ADD COLUMN `summary` TEXT")

                database.execSQL("CREATE TABLE IF NOT EXISTS `AiChatMessage` (`id` TEXT NOT NULL, `threadId` TEXT NOT NULL, `sender` TEXT NOT NULL, `message` TEXT, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))")

                // Only threadId, userId and createdAt are required, so a thread may have no
                // resource attached.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ThreadInfo` (`threadId` TEXT NOT NULL, `userId` TEXT NOT NULL, `resourceId` TEXT, `resourceUrl` TEXT, `resourceTitle` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`threadId`))")

                database.execSQL("CREATE TABLE IF NOT EXISTS `Note` (`id` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")

                // The double space before the column list is ignored by SQLite.
                database.execSQL("CREATE TABLE IF NOT EXISTS `AiSuggestionSource`  (`id` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `tallIconUrl` TEXT, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `domainId` TEXT NOT NULL, `isNotSafe` INTEGER NOT NULL, PRIMARY KEY(`id`))")

                database.execSQL("CREATE TABLE IF NOT EXISTS `SuperSummary` (`id` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `summaries` TEXT NOT NULL, `locale` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Creates a quote table keyed by symbol, one row per symbol. Prices, changes and averages
         * are REAL, while volume, market cap and timestamps are INTEGER; most extended fields are
         * nullable, so a partial quote can be stored.
         */
        val MIGRATION_52_53: Migration = object : Migration(52, 53) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `YahooQuoteNet` (" +
                        "`symbol` TEXT NOT NULL, `region` TEXT NOT NULL, `quoteType` TEXT NOT NULL, " +
                        "`currency` TEXT, `exchange` TEXT, `name` TEXT, `longName` TEXT, " +
                        "`gmtOffSetMilliseconds` INTEGER NOT NULL, " +
                        "`change` REAL NOT NULL, `changePercent` REAL NOT NULL, `lastTradePrice` REAL NOT NULL, " +
                        "`regularMarketDayHigh` REAL NOT NULL, `regularMarketDayLow` REAL NOT NULL, " +
                        "`regularMarketPreviousClose` REAL NOT NULL, `regularMarketOpen` REAL NOT NULL, " +
                        "`regularMarketVolume` INTEGER NOT NULL, `trailingPE` REAL, `marketState` TEXT, " +
                        "`tradeable` INTEGER NOT NULL, `triggerable` INTEGER NOT NULL, " +
                        "`fiftyTwoWeekLowChange` REAL, `fiftyTwoWeekLowChangePercent` REAL, " +
                        "`fiftyTwoWeekHighChange` REAL, `fiftyTwoWeekHighChangePercent` REAL, " +
                        "`fiftyTwoWeekLow` REAL, `fiftyTwoWeekHigh` REAL, `dividendDate` INTEGER, " +
                        "`earningsTimestamp` INTEGER, `fiftyDayAverage` REAL, `fiftyDayAverageChange` REAL, " +
                        "`fiftyDayAverageChangePercent` REAL, `twoHundredDayAverage` REAL, " +
                        "`twoHundredDayAverageChange` REAL, `twoHundredDayAverageChangePercent` REAL, " +
                        "`marketCap` INTEGER, `annualDividendRate` REAL NOT NULL, `annualDividendYield` REAL NOT NULL, " +
                        "PRIMARY KEY(`symbol`))")
            }
        }

        /**
         * Replaces AiChatMessage with MagicChatMessage and rebuilds ThreadInfo with
         * magicChatThreadId. Both drops discard stored messages and threads, and every new message
         * column is NOT NULL.
         */
        val MIGRATION_53_54: Migration = object : Migration(53, 54) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE AiChatMessage")
                database.execSQL("CREATE TABLE IF NOT EXISTS `MagicChatMessage` (`id` TEXT NOT NULL, `threadId` TEXT NOT NULL, `sender` TEXT NOT NULL, `message` TEXT NOT NULL, `created` INTEGER NOT NULL, `type` TEXT NOT NULL, `google` TEXT NOT NULL, `imageUrls` TEXT NOT NULL, `followUpQuestions` TEXT NOT NULL, PRIMARY KEY(`id`))")

                database.execSQL("DROP TABLE ThreadInfo")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ThreadInfo` (`threadId` TEXT NOT NULL, `userId` TEXT NOT NULL, `resourceId` TEXT, `resourceUrl` TEXT, `resourceTitle` TEXT, `magicChatThreadId` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`threadId`))")
            }
        }

        /**
         * TickerRatingInfo is keyed by ticker, giving one rating row per ticker, with buy, hold
         * and sell stored as TEXT. Ticket is created here and replaced in 58→59.
         */
        val MIGRATION_54_55: Migration = object : Migration(54, 55) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `TickerRatingInfo` (`ticker` TEXT NOT NULL, `buy` TEXT NOT NULL, `hold` TEXT NOT NULL, `sell` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`ticker`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `Ticket` (`ticket` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `category` TEXT NOT NULL, `industry` TEXT NOT NULL, `weight` INTEGER NOT NULL, `locale` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`ticket`))")
            }
        }

        /**
         * DailySummaryCategory allows one row per category, with its subcategory ids stored in a
         * single TEXT column. DailySummary rows point to a category and subcategory by id only; no
         * foreign key is declared.
         */
        val MIGRATION_55_56: Migration = object : Migration(55, 56) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `DailySummaryCategory` (`category` TEXT NOT NULL, `titleRes` TEXT NOT NULL, `subCategoryIds` TEXT NOT NULL, PRIMARY KEY(`category`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DailySummary` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `subcategoryId` TEXT NOT NULL, `title` TEXT NOT NULL, `summary` TEXT NOT NULL, `url` TEXT NOT NULL, `mainPoints` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `locale` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Rebuilds ProductInfo to add the nullable subscriptionOfferDetails. All stored products
         * are discarded rather than copied.
         */
        val MIGRATION_56_57: Migration = object : Migration(56, 57) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE ProductInfo")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ProductInfo` (`productId` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `price` TEXT NOT NULL, `priceAmountMicro` INTEGER NOT NULL, `priceCurrencyCode` TEXT NOT NULL, `description` TEXT NOT NULL, `trialPeriod` TEXT NOT NULL, `fullPrice` TEXT NOT NULL, `subscriptionOfferDetails` TEXT, PRIMARY KEY(`productId`))")
            }
        }

        /**
         * Both new columns are nullable, so existing ratings read NULL for resourceId and locale.
         */
        val MIGRATION_57_58: Migration = object : Migration(57, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `TickerRatingInfo` ADD COLUMN `resourceId` TEXT")
                database.execSQL("ALTER TABLE `TickerRatingInfo` ADD COLUMN `locale` TEXT")
            }
        }

        /**
         * Ticket is dropped. InvestInstrument is keyed by ticker and also requires type, url and
         * micCode.
         */
        val MIGRATION_58_59: Migration = object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE Ticket")
                database.execSQL("CREATE TABLE IF NOT EXISTS `InvestInstrument` (`ticker` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `micCode` TEXT NOT NULL, `image` TEXT NOT NULL, `category` TEXT NOT NULL, `industry` TEXT NOT NULL, `weight` INTEGER NOT NULL, PRIMARY KEY(`ticker`))")
            }
        }

        /**
         * Removes the three tables created in 46→47 and 51→52. Each DROP fails if its table is
         * missing, which aborts the upgrade.
         */
        val MIGRATION_59_60: Migration = object : Migration(59, 60) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE Leader")
                database.execSQL("DROP TABLE taskState")
                database.execSQL("DROP TABLE SuperSummary")
            }
        }

        /**
         * Rebuilds Resource, SocialContent, SocialFeedResource and SpaceFeedResource, so all
         * cached rows in those four tables are lost. Resource and both feed tables gain a nullable
         * createdTs, while the new SocialContent no longer has the summary column added in 51→52.
         */
        @Suppress("MaxLineLength")
        val MIGRATION_60_61: Migration = object : Migration(60, 61) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop and create keep column order and types exactly as written below, without
                // carrying leftovers from earlier ALTERs.
                database.execSQL("DROP TABLE Resource")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Resource` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `isNotSafe` INTEGER NOT NULL, `type` TEXT NOT NULL, `contentMeta` TEXT, `domain` TEXT, `createdTs` INTEGER, `stats_reactionCount` INTEGER NOT NULL, `stats_viewCount` INTEGER NOT NULL, `stats_commentCount` INTEGER NOT NULL, `stats_reactions` TEXT NOT NULL, `social_lastComments` TEXT NOT NULL, `social_myReaction` TEXT NOT NULL, `social_viewedBy` TEXT NOT NULL, `social_myTags` TEXT NOT NULL, `social_followedActivities` TEXT NOT NULL, `dimension_width` INTEGER NOT NULL, `dimension_height` INTEGER NOT NULL, `author_name` TEXT, `author_avatarUrl` TEXT, PRIMARY KEY(`id`))"
                )

                database.execSQL("DROP TABLE SocialContent")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `SocialContent` (`url` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorAvatar` TEXT NOT NULL, `videoDuration` TEXT NOT NULL, PRIMARY KEY(`url`))"
                )

                // The resource_ columns match the Resource definition above one to one, including
                // resource_createdTs.
                database.execSQL("DROP TABLE SocialFeedResource")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `SocialFeedResource` (`id` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `resource_title` TEXT NOT NULL, `resource_url` TEXT NOT NULL, `resource_previewUrl` TEXT NOT NULL, `resource_isNotSafe` INTEGER NOT NULL, `resource_type` TEXT NOT NULL, `resource_contentMeta` TEXT, `resource_domain` TEXT, `resource_createdTs` INTEGER, `resource_stats_reactionCount` INTEGER NOT NULL, `resource_stats_viewCount` INTEGER NOT NULL, `resource_stats_commentCount` INTEGER NOT NULL, `resource_stats_reactions` TEXT NOT NULL, `resource_social_lastComments` TEXT NOT NULL, `resource_social_myReaction` TEXT NOT NULL, `resource_social_viewedBy` TEXT NOT NULL, `resource_social_myTags` TEXT NOT NULL, `resource_social_followedActivities` TEXT NOT NULL, `resource_dimension_width` INTEGER NOT NULL, `resource_dimension_height` INTEGER NOT NULL, `resource_author_name` TEXT, `resource_author_avatarUrl` TEXT, PRIMARY KEY(`id`))"
                )

                // Same layout as SocialFeedResource, with spaceTag instead of sourceId.
                database.execSQL("DROP TABLE SpaceFeedResource")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `SpaceFeedResource` (`id` TEXT NOT NULL, `spaceTag` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `resource_title` TEXT NOT NULL, `resource_url` TEXT NOT NULL, `resource_previewUrl` TEXT NOT NULL, `resource_isNotSafe` INTEGER NOT NULL, `resource_type` TEXT NOT NULL, `resource_contentMeta` TEXT, `resource_domain` TEXT, `resource_createdTs` INTEGER, `resource_stats_reactionCount` INTEGER NOT NULL, `resource_stats_viewCount` INTEGER NOT NULL, `resource_stats_commentCount` INTEGER NOT NULL, `resource_stats_reactions` TEXT NOT NULL, `resource_social_lastComments` TEXT NOT NULL, `resource_social_myReaction` TEXT NOT NULL, `resource_social_viewedBy` TEXT NOT NULL, `resource_social_myTags` TEXT NOT NULL, `resource_social_followedActivities` TEXT NOT NULL, `resource_dimension_width` INTEGER NOT NULL, `resource_dimension_height` INTEGER NOT NULL, `resource_author_name` TEXT, `resource_author_avatarUrl` TEXT, PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * The three columns are nullable with default '', so existing profiles read '' for each
         * until the row is stored again.
         */
        val MIGRATION_61_62: Migration = object : Migration(61, 62) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `UserProfile` ADD COLUMN `private_email` TEXT DEFAULT ''")
                database.execSQL("ALTER TABLE `UserProfile` ADD COLUMN `private_phone` TEXT DEFAULT ''")
                database.execSQL("ALTER TABLE `UserProfile` ADD COLUMN `private_supportThread` TEXT DEFAULT ''")
            }
        }

        // Builds the shared instance once, with double-checked locking on the class.
        fun getOrCreateDatabase(context: Context): BraveBexDatabase? {
            // This first check runs without the lock, so once the instance exists, callers skip
            // synchronization entirely.
            if (INSTANCE == null) {
                // The lock is the class object, so it is shared with any other code that
                // synchronizes on this class.
                synchronized(BraveBexDatabase::class.java) {
                    // Two threads can both pass the unlocked check. The one entering second sees
                    // the instance already built and skips the builder, so only one database
                    // object is created.
                    if (INSTANCE == null) {
                        // applicationContext keeps the singleton from holding an Activity. Room
                        // picks the path by chaining start versions: a database at version 58 runs
                        // 58→59, 59→60, 60→61 and 61→62 in order. build() does not open the file,
                        // so migrations and their failures happen on first access, not here.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            BraveBexDatabase::class.java,
                            "BraveBex.db"
                        ).addMigrations(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5,
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10,
                            MIGRATION_10_11,
                            MIGRATION_11_12,
                            MIGRATION_12_13,
                            MIGRATION_13_14,
                            MIGRATION_14_15,
                            MIGRATION_15_16,
                            MIGRATION_16_17,
                            MIGRATION_17_18,
                            MIGRATION_18_19,
                            MIGRATION_19_20,
                            MIGRATION_20_21,
                            MIGRATION_21_22,
                            MIGRATION_22_23,
                            MIGRATION_23_24,
                            MIGRATION_24_25,
                            MIGRATION_25_26,
                            MIGRATION_26_27,
                            MIGRATION_27_28,
                            MIGRATION_28_29,
                            MIGRATION_29_30,
                            MIGRATION_30_31,
                            MIGRATION_31_32,
                            MIGRATION_32_33,
                            MIGRATION_33_34,
                            MIGRATION_34_35,
                            MIGRATION_35_36,
                            MIGRATION_36_37,
                            MIGRATION_37_38,
                            MIGRATION_38_39,
                            MIGRATION_39_40,
                            MIGRATION_40_41,
                            MIGRATION_41_42,
                            MIGRATION_42_43,
                            MIGRATION_43_44,
                            MIGRATION_44_45,
                            MIGRATION_45_46,
                            MIGRATION_46_47,
                            MIGRATION_47_48,
                            MIGRATION_48_49,
                            MIGRATION_49_50,
                            MIGRATION_50_51,
                            MIGRATION_51_52,
                            MIGRATION_52_53,
                            MIGRATION_53_54,
                            MIGRATION_54_55,
                            MIGRATION_55_56,
                            MIGRATION_56_57,
                            MIGRATION_57_58,
                            MIGRATION_58_59,
                            MIGRATION_59_60,
                            MIGRATION_60_61,
                            MIGRATION_61_62
                        ).build()
                    }
                }
            }
            // build() either returns a database or throws, so a normal return hands back a
            // non-null instance even though the return type is nullable.
            return INSTANCE
        }
    }
}
