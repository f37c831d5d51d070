/*
 * Defines the Room database "chat.db" over six entity classes at schema version 4 and hands out
 * one shared instance of it. Callers go through getDatabase, which builds the instance once under
 * a lock and registers three migrations, then fetch DAOs from the accessors, whose bodies Room
 * generates. Room chains the migrations from the stored version up to 4, so an older file passes
 * through each step in order. After migrating, Room checks the resulting tables against the entity
 * classes, so each CREATE TABLE here has to match what the matching class declares.
 */
package com.bravebex.chat.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bravebex.chat.local.dao.AccountDao
import com.bravebex.chat.local.dao.ChatStateDao
import com.bravebex.chat.local.dao.BravebexUserDao
import com.bravebex.chat.local.dao.MessageDao
import com.bravebex.chat.local.dao.ResourceDao
import com.bravebex.chat.local.dao.SubscriptionDao
import com.bravebex.chat.local.util.Converters
import com.bravebex.chat.local.entity.ChatBravebexUser
import com.bravebex.chat.local.entity.ChatMember
import com.bravebex.chat.local.entity.ChatResource
import com.bravebex.chat.local.entity.ChatResource2
import com.bravebex.chat.local.entity.ChatTopic
import com.bravebex.chat.local.entity.MessageEntity

/**
 * Version 4 is the end point of migration3To4. Raising it needs a matching Migration added in
 * getDatabase, or Room will not open an older file.
 */
@Database(
    entities = [
        MessageEntity::class,
        ChatMember::class,
        ChatResource2::class,
        ChatTopic::class,
        ChatBravebexUser::class,
        ChatResource::class
    ],
    version = 4
)
/**
 * Converters supplies mappings for field types SQLite cannot store directly, for every entity and
 * DAO of this database.
 */
@TypeConverters(Converters::class)
abstract class ChatDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these DAO accessors, and each one is called on the instance
     * returned by getDatabase.
     */
    abstract fun getMessageDao(): MessageDao

    abstract fun getChatStateDao(): ChatStateDao

    abstract fun getSubscriptionDao(): SubscriptionDao

    abstract fun getBravebexUserDao(): BravebexUserDao

    abstract fun getResourceDao(): ResourceDao

    abstract fun getAccountDao(): AccountDao

    companion object {
        @Volatile
        private var instance: ChatDatabase? = null

        /**
         * Runs on a version-1 file. chatTopic is dropped with its rows and recreated empty,
         * chatResource is created, and chatBravebexUser is replaced.
         */
        val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The DROP runs before the CREATE so that IF NOT EXISTS below always builds the
                // new column layout instead of keeping the old table.
                database.execSQL("DROP TABLE chatTopic")
                // updatedTimestamp, tagArray, meTopicCredentials and both descriptions are the
                // only nullable columns, and flag columns such as isVisible are INTEGER. Both must
                // agree with ChatTopic for Room's check after migration.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS chatTopic (`name` TEXT NOT NULL, " +
                            "`chatStatus` INTEGER NOT NULL, " +
                            "`type` INTEGER NOT NULL, " +
                            "`chatTitle` TEXT NOT NULL, " +
                            "`isVisible` INTEGER NOT NULL, " +
                            "`createdTimestamp` INTEGER NOT NULL, " +
                            "`updatedTimestamp` INTEGER, " +
                            "`readId` INTEGER NOT NULL, " +
                            "`receivedId` INTEGER NOT NULL, " +
                            "`chatSequenceId` INTEGER NOT NULL, " +
                            "`maxDeletedId` INTEGER NOT NULL, " +
                            "`lastDeletedId` INTEGER NOT NULL, " +
                            "`userAccessMode` TEXT NOT NULL, " +
                            "`defaultUserAccessMode` TEXT NOT NULL, " +
                            "`lastUsedTime` INTEGER NOT NULL, " +
                            "`minReceivedSequenceId` INTEGER NOT NULL, " +
                            "`maxReceivedSequenceId` INTEGER NOT NULL, " +
                            "`nextUnsentSequence` INTEGER NOT NULL, " +
                            "`tagArray` TEXT, " +
                            "`meTopicCredentials` TEXT, " +
                            "`publicDescription` TEXT, " +
                            "`privateDescription` TEXT, " +
                            "`lastReadingPosition` INTEGER NOT NULL, " +
                            "`isAttached` INTEGER NOT NULL, " +
                            "`chatIsOnline` INTEGER NOT NULL, " +
                            "`chatIsMuted` INTEGER NOT NULL, " +
                            "`isOwner` INTEGER NOT NULL, " +
                            "`isReader` INTEGER NOT NULL, " +
                            "`isWriter` INTEGER NOT NULL, " +
                            "`isJoiner` INTEGER NOT NULL, " +
                            "`isDeleter` INTEGER NOT NULL, " +
                            "`isArchived` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`name`))"
                )

                // This plain CREATE TABLE has no IF NOT EXISTS, so it fails if a version-1 file
                // already has chatResource, and that aborts the migration. Only resourceTopicName
                // may be null.
                database.execSQL(
                    "CREATE TABLE chatResource (" +
                            "`id` TEXT NOT NULL, " +
                            "`resourceTopicName` TEXT, " +
                            "`resourceTitle` TEXT NOT NULL, " +
                            "`previewUrl` TEXT NOT NULL, " +
                            "`isNotSafe` INTEGER NOT NULL, " +
                            "`url` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )

                // Existing chatBravebexUser rows are discarded here too, and the recreated table
                // starts empty.
                database.execSQL("DROP TABLE chatBravebexUser")
                // tinodeUid is the key that getMessagesWithSenderFlow in MessageDao matches
                // against chatMessages.senderUid.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `chatBravebexUser` (`tinodeUid` TEXT NOT NULL, " +
                            "`bravebexId` TEXT NOT NULL, " +
                            "`bravebexDisplayName` TEXT NOT NULL, " +
                            "`avatarUrl` TEXT NOT NULL, " +
                            "`isUserOnline` INTEGER NOT NULL, " +
                            "`isUserMuted` INTEGER NOT NULL, " +
                            "`isUserOwner` INTEGER NOT NULL, " +
                            "`isUserAdmin` INTEGER NOT NULL, " +
                            "`isUserManager` INTEGER NOT NULL, " +
                            "`isUserSharer` INTEGER NOT NULL, " +
                            "`isUserDeleter` INTEGER NOT NULL, " +
                            "`isUserJoiner` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`tinodeUid`))"
                )
            }
        }

        /**
         * This repeats the 1→2 DDL, so a database already at version 2 gets the same empty
         * chatTopic and chatBravebexUser tables. IF NOT EXISTS on chatResource keeps any rows
         * created by 1→2.
         */
        val migration2To3: Migration = object : Migration(2, 3) {
            // A version-1 file reaches this step right after 1→2 in the same upgrade. So chatTopic
            // and chatBravebexUser are dropped and recreated twice, and chatResource keeps the
            // empty table that 1→2 just made.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE chatTopic")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS chatTopic (`name` TEXT NOT NULL, " +
                            "`chatStatus` INTEGER NOT NULL, " +
                            "`type` INTEGER NOT NULL, " +
                            "`chatTitle` TEXT NOT NULL, " +
                            "`isVisible` INTEGER NOT NULL, " +
                            "`createdTimestamp` INTEGER NOT NULL, " +
                            "`updatedTimestamp` INTEGER, " +
                            "`readId` INTEGER NOT NULL, " +
                            "`receivedId` INTEGER NOT NULL, " +
                            "`chatSequenceId` INTEGER NOT NULL, " +
                            "`maxDeletedId` INTEGER NOT NULL, " +
                            "`lastDeletedId` INTEGER NOT NULL, " +
                            "`userAccessMode` TEXT NOT NULL, " +
                            "`defaultUserAccessMode` TEXT NOT NULL, " +
                            "`lastUsedTime` INTEGER NOT NULL, " +
                            "`minReceivedSequenceId` INTEGER NOT NULL, " +
                            "`maxReceivedSequenceId` INTEGER NOT NULL, " +
                            "`nextUnsentSequence` INTEGER NOT NULL, " +
                            "`tagArray` TEXT, " +
                            "`meTopicCredentials` TEXT, " +
                            "`publicDescription` TEXT, " +
                            "`privateDescription` TEXT, " +
                            "`lastReadingPosition` INTEGER NOT NULL, " +
                            "`isAttached` INTEGER NOT NULL, " +
                            "`chatIsOnline` INTEGER NOT NULL, " +
                            "`chatIsMuted` INTEGER NOT NULL, " +
                            "`isOwner` INTEGER NOT NULL, " +
                            "`isReader` INTEGER NOT NULL, " +
                            "`isWriter` INTEGER NOT NULL, " +
                            "`isJoiner` INTEGER NOT NULL, " +
                            "`isDeleter` INTEGER NOT NULL, " +
                            "`isArchived` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`name`))"
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS chatResource (" +
                            "`id` TEXT NOT NULL, " +
                            "`resourceTopicName` TEXT, " +
                            "`resourceTitle` TEXT NOT NULL, " +
                            "`previewUrl` TEXT NOT NULL, " +
                            "`isNotSafe` INTEGER NOT NULL, " +
                            "`url` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )

                database.execSQL("DROP TABLE chatBravebexUser")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `chatBravebexUser` (`tinodeUid` TEXT NOT NULL, " +
                            "`bravebexId` TEXT NOT NULL, " +
                            "`bravebexDisplayName` TEXT NOT NULL, " +
                            "`avatarUrl` TEXT NOT NULL, " +
                            "`isUserOnline` INTEGER NOT NULL, " +
                            "`isUserMuted` INTEGER NOT NULL, " +
                            "`isUserOwner` INTEGER NOT NULL, " +
                            "`isUserAdmin` INTEGER NOT NULL, " +
                            "`isUserManager` INTEGER NOT NULL, " +
                            "`isUserSharer` INTEGER NOT NULL, " +
                            "`isUserDeleter` INTEGER NOT NULL, " +
                            "`isUserJoiner` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`tinodeUid`))"
                )
            }
        }

        val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE chatAccounts")
            }
        }

        /**
         * Double-checked locking: the first null check skips the lock once the instance exists.
         * The second check, inside the lock, stops two threads that both saw null from building
         * two databases.
         */
        fun getDatabase(context: Context): ChatDatabase? {
            if (instance == null) {
                synchronized(ChatDatabase::class.java) {
                    if (instance == null) {
                        // applicationContext keeps the singleton from holding on to an Activity or
                        // other short-lived context. build() does not open the file; Room opens it
                        // and runs any pending migrations on first access.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            ChatDatabase::class.java,
                            "chat.db"
                        )
                            .addMigrations(migration1To2, migration2To3, migration3To4)
                            .build()
                    }
                }
            }
            // Every call after the first returns the same object, and the context passed on those
            // later calls is ignored.
            return instance
        }
    }
}
