/*
 * Exercises the chat Room database. The first test checks the file-backed database and the
 * migration path from versions 1, 2 and 3 up to version 4. The others check the message,
 * subscription, user and chat-state DAOs and the local data sources built on them. Those tests use
 * a fresh in-memory instance per test that is closed afterwards, while the migration test opens
 * named files itself and closes each one.
 */
package com.bravebex.chat.local

import android.app.Application
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.bravebex.chat.local.util.SimpleRawQueryBuilder
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.model.local.BravebexUserLocalDataSource
import com.bravebex.chat.model.local.SubscriptionLocalDataSource
import com.bravebex.chat.model.local.UserLocalDataSource
import com.bravebex.chat.tinode.tinodesdk.User
import com.bravebex.chat.tinode.tinodesdk.model.Acs
import com.bravebex.chat.tinode.tinodesdk.model.LastSeen
import com.bravebex.chat.tinode.tinodesdk.model.Subscription
import com.bravebex.chat.local.entity.ChatBravebexUser
import com.bravebex.chat.local.entity.ChatMember
import com.bravebex.chat.local.entity.ChatResource2
import com.bravebex.chat.local.entity.MessageEntity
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the DAO calls below run on the test thread without Room refusing
     * them.
     */
    private val db: ChatDatabase = Room.inMemoryDatabaseBuilder(context, ChatDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Closing after each test releases the in-memory database, and its rows go with it.
     */
    @After
    fun close() = db.close()

    @Test
    fun opensAnEmptyFileAndEachOlderVersionAtTheCurrentSchema() {
        // getDatabase opens the app's own database file from nothing, and a write through the
        // chat-state DAO must succeed before the version is checked.
        val database = ChatDatabase.getDatabase(context)!!
        runBlocking { database.getChatStateDao().insert(ChatResource2("usr1", 1, null, "{}")) }
        // 4 is the schema version that every path in this test must end at.
        assertEquals(4, database.openHelper.readableDatabase.version)
        database.close()

        // The migrations are listed in order, and take(version - 1) picks the ones that bring a
        // version 1 file up to the start version. For example, version 3 applies migration1To2 and
        // migration2To3, while version 1 applies none.
        val migrations = arrayOf(ChatDatabase.migration1To2, ChatDatabase.migration2To3, ChatDatabase.migration3To4)
        for (version in 1..3) {
            val name = "chat-$version.db"
            // Each old file is built by hand at its start version, first the version 1 tables and
            // then the migrations up to that version. Room therefore finds the file in the state
            // that version would have left it.
            openOldSchema(name, version) { old ->
                VERSION_1_SCHEMA.forEach(old::execSQL)
                migrations.take(version - 1).forEach { it.migrate(old) }
            }
            // All three migrations are given, and Room runs only those from the file's version up
            // to 4. A file at version 3 runs just migration3To4.
            val migrated = Room.databaseBuilder(context, ChatDatabase::class.java, name).addMigrations(*migrations).allowMainThreadQueries().build()
            // Opening runs the remaining migrations; Room then checks every table against the schema.
            assertEquals(4, migrated.openHelper.writableDatabase.version)
            // A write and a read through the resource DAO show that the migrated user table takes
            // the current entity.
            assertEquals("Ann", runBlocking {
                migrated.getResourceDao().insertUser(ChatBravebexUser("usr1", "b1", "Ann", ""))
                migrated.getResourceDao().getUserName("usr1")
            })
            migrated.close()
        }
    }

    @Test
    fun messagesAreStoredUpdatedAndDeletedByRange() = runBlocking {
        val messages = db.getMessageDao()
        db.getResourceDao().insertUser(ChatBravebexUser("usr1", "b1", "Ann", "a.png"))
        // The insert returns the new local id, which getLocalMessageId later finds again by topic
        // and sequence id 1.
        val first = messages.insert(MessageEntity(topicName = "grp", status = StatusData.SYNCED, userId = "usr1", timestamp = 10, sequenceId = 1, highRange = null, deletionId = null, head = null, content = "hi"))
        val second = messages.insert(MessageEntity(topicName = "grp", status = StatusData.SENDING, userId = "usr2", timestamp = 1, sequenceId = 2, highRange = null, deletionId = null, head = null, content = "yo"))
        assertEquals(first, messages.getLocalMessageId("grp", 1))
        assertEquals("yo", messages.getMessageBySequenceId("grp", 2)!!.content)
        // Timestamp 5 and sequence id 3 go to the second message, and one row is reported changed.
        // By sequence id the synced rows are then 1 and 3, and by timestamp 3 (at 5) comes before
        // 1 (at 10).
        assertEquals(1, messages.updateStatus(second, 5, 3, StatusData.SYNCED))
        assertEquals(listOf(1, 3), messages.getMessagesByStatus("grp", StatusData.SYNCED)!!.map { it!!.sequenceId })
        assertEquals(listOf(3, 1), messages.getMessagesByStatusOrderedByTimestamp("grp", StatusData.SYNCED)!!.map { it!!.sequenceId })
        assertEquals(1, messages.update(messages.getMessageById(first)!!.copy(content = "hello")))
        // usr2 has no user row, so its message comes back with a null user rather than being left
        // out.
        val views = messages.getMessagesWithSenderFlow("grp").first()!!
        assertEquals(listOf("yo", "hello"), views.map { it.entity.content })
        assertEquals(listOf(null, "Ann"), views.map { it.user?.fullName })

        // The data source's delete: messages in 1..3 go, one marker row stands for the range.
        val marker = MessageEntity(topicName = "grp", status = StatusData.DELETED_HARD, userId = null, timestamp = null, sequenceId = 1, highRange = 3, deletionId = 7, head = null, content = null)
        // The first query removes the rows with sequence ids 1 to 3 of the topic. The second
        // removes rows of the topic that have no timestamp and hard-deleted status.
        messages.deleteOrMarkDeleted(
            SimpleSQLiteQuery("DELETE FROM chatMessages WHERE topicName = ? AND sequenceId BETWEEN ? AND ?", arrayOf("grp", 1, 3)),
            SimpleSQLiteQuery("DELETE FROM chatMessages WHERE topicName = ? AND timestamp IS NULL AND status = ?", arrayOf("grp", StatusData.DELETED_HARD.code)),
            SimpleSQLiteQuery("UPDATE chatMessages SET status = status WHERE topicName = ?", arrayOf("grp")),
            marker,
        )
        // Built from a prefix plus two conditions, each with its argument. Over the marker row
        // alone, MIN(sequenceId) is 1 and MAX(highRange) is 3.
        val range = SimpleRawQueryBuilder("SELECT MIN(sequenceId) AS minRange, MAX(highRange) AS maxRange FROM chatMessages WHERE")
            .apply { append("topicName = ?", "grp"); append("AND status = ?", StatusData.DELETED_HARD.code) }.build()
        assertEquals(1 to 3, messages.executeRawQuery(range)!!.let { it.minRange to it.maxRange })
        // After the call only the marker has hard-deleted status, and it carries deletion id 7.
        assertEquals(listOf(7), messages.getMessagesByStatus("grp", StatusData.DELETED_HARD)!!.map { it!!.deletionId })
        messages.deleteByTopic("grp")
        assertNull(messages.getMessageById(first))
        messages.deleteAll()
    }

    @Test
    fun subscriptionsUsersAndChatUsersRunTheirQueries() = runBlocking {
        val subscriptions = db.getSubscriptionDao()
        subscriptions.insert(ChatMember("usr1:grp", "grp", "usr1", true, StatusData.SYNCED, "JRWP", 1, null, 2, 3, 0, null, null))
        assertEquals(1, subscriptions.updateRead("usr1:grp", 5))
        assertEquals(1, subscriptions.updateReceived("usr1:grp", 6))
        // After resetSyncStatus(false) the row holds read 5, received 6 and inSync false, which is
        // written as 0 in the list below.
        subscriptions.resetSyncStatus(false)
        val stored = subscriptions.getByKey("usr1:grp")!!
        assertEquals(listOf(5, 6, 0), listOf(stored.read, stored.recv, if (stored.inSync == false) 0 else 1))
        assertEquals(1, subscriptions.update(stored.copy(seenUa = "web")))
        assertEquals("web", subscriptions.observeByTopic("grp").first().single().seenUa)
        assertEquals(1, subscriptions.getByTopic("grp").size)
        assertEquals(1, subscriptions.deleteByKey("usr1:grp"))
        subscriptions.deleteByTopic("grp")
        subscriptions.deleteAll()

        val users = db.getResourceDao()
        users.insertUser(ChatBravebexUser("usr1", "b1", "Ann", ""))
        users.setAllOnline(true)
        // Together with setAllOnline above, this leaves the user online, owner and joiner, and not
        // muted, as the check below shows.
        assertEquals(1, users.updateSubscription("usr1", true, false, true, false, false, false, false, true))
        // The copy is taken after the flag update, so writing the whole row keeps those flags
        // through the rename.
        assertEquals(1, users.updateUser(users.getUser("usr1")!!.copy(fullName = "Ann Lee")))
        val user = users.getUser("usr1")!!
        assertTrue(user.isOnline && user.isOwner && user.isJoiner && !user.isMuted && user.fullName == "Ann Lee")

        val chatUsers = db.getChatStateDao()
        chatUsers.insert(ChatResource2("usr1", 1, null, "a"))
        // update changes the second and fourth fields of the row by id and leaves the third null,
        // as the whole-row equality below shows.
        assertEquals(1, chatUsers.update("usr1", 2, "b"))
        assertEquals(ChatResource2("usr1", 2, null, "b"), chatUsers.getById("usr1"))
        chatUsers.clear()
        assertNull(chatUsers.getById("usr1"))
    }

    @Test
    fun localSourcesKeepTheHighestIdsAndEachUsersData() = runBlocking {
        val subscriptions = SubscriptionLocalDataSource(db)
        // Read 5 and received 6 are the ids that the older update below must not lower.
        val first = Subscription<Any, Any>("usr1", Date(1), online = true, acs = Acs("JRWPD"), read = 5, recv = 6)
        subscriptions.insertSubscription("usr1", "grp", StatusData.QUEUED, first)
        // A stale update moves no id back, and the row ends up synced.
        subscriptions.updateSubscription("grp", Subscription<Any, Any>("usr1", Date(2), online = false, acs = Acs("JRW"), read = 3, recv = 9, seen = LastSeen(Date(7), "web")))
        val stored = subscriptions.getSubscriptions("grp").single()
        // Read stays 5 over the incoming 3, and received rises from 6 to 9, so each keeps the
        // larger value.
        assertEquals(listOf(5, 9), listOf(stored.read, stored.recv))
        // The last-seen date is stored in milliseconds, so Date(7) reads back as 7.
        assertEquals(StatusData.SYNCED to 7L, stored.status to stored.seenWhen)
        assertTrue(subscriptions.updateReadId("grp", "usr1", 8) && subscriptions.deleteSubscription("grp", first))

        val users = BravebexUserLocalDataSource(db)
        users.insertBravebexUser(ChatBravebexUser("usr1", "b1", "Ann", "a.png"))
        users.upsertSubscription(first)
        // A user stored again takes the new name and image and keeps the flags from the subscription.
        users.insertBravebexUser(ChatBravebexUser("usr1", "b1", "Ann Lee", "b.png"))
        val user = users.findBravebexUser("usr1")!!
        assertEquals("Ann Lee", user.fullName)
        assertTrue(user.isOnline && user.isJoiner && user.isDeleter && !user.isMuted && !user.isOwner)

        val chatUsers = UserLocalDataSource(db)
        chatUsers.saveUser(User("usr2", Date(3), "Bob"))
        assertEquals("Bob", chatUsers.getUser<String>("usr2")!!.pub)
        // updateUser reports true, and the new public value replaces the old one on the next read.
        assertTrue(chatUsers.updateUser(User("usr2", Date(4), "Bobby")))
        assertEquals("Bobby", chatUsers.getUser<String>("usr2")!!.pub)
    }

    /**
     * Creates a plain SQLite file at the given version without Room. Asking for writableDatabase
     * runs create on the new file, and the helper is then closed so Room can open the file next.
     * onUpgrade does nothing.
     */
    private fun openOldSchema(name: String, version: Int, create: (SupportSQLiteDatabase) -> Unit) {
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    override fun onCreate(db: SupportSQLiteDatabase) = create(db)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        ).apply { writableDatabase; close() }
    }

    private companion object {
        // Version 1 as the migrations find it: the three tables no migration touches, and the
        // ones they drop (chatTopic, chatBravebexUser, chatAccounts).
        val VERSION_1_SCHEMA = listOf(
            "CREATE TABLE `chatMessages` (`localMessageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicName` TEXT NOT NULL, `status` INTEGER NOT NULL, `senderUid` TEXT, `timestamp` INTEGER, `sequenceId` INTEGER NOT NULL, `highRange` INTEGER, `deletionId` INTEGER, `header` TEXT, `content` TEXT)",
            "CREATE TABLE `chatSubscriptions` (`localId` TEXT NOT NULL, `topicName` TEXT NOT NULL, `userUid` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `status` INTEGER NOT NULL, `userAccessMode` TEXT NOT NULL, `updatedTimestamp` INTEGER NOT NULL, `deletedTimestamp` INTEGER, `readId` INTEGER NOT NULL, `receivedId` INTEGER NOT NULL, `maxDeletedId` INTEGER NOT NULL, `lastSeenTimestamp` INTEGER, `lastSeenUserAgent` TEXT, PRIMARY KEY(`localId`))",
            "CREATE TABLE `chatUsers` (`userUid` TEXT NOT NULL, `lastUpdated` INTEGER, `deleted` INTEGER, `publicDescription` TEXT, PRIMARY KEY(`userUid`))",
            "CREATE TABLE chatTopic (name TEXT PRIMARY KEY NOT NULL)",
            "CREATE TABLE chatBravebexUser (tinodeUid TEXT PRIMARY KEY NOT NULL)",
            "CREATE TABLE chatAccounts (id INTEGER PRIMARY KEY NOT NULL)",
        )
    }
}
