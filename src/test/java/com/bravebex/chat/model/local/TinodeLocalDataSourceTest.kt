/*
 * Drives the Tinode storage layer over an in-memory chat database. It covers received messages,
 * read marks, a server deletion, and an outgoing message on its way from the queue to delivery. A
 * topic row is inserted before any message is stored for it, and sending only succeeds once the
 * account uid is set.
 */
package com.bravebex.chat.model.local

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.prefs.PreferencesProvider
import com.bravebex.chat.local.ChatDatabase
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.tinode.tindroid.media.VxCard
import com.bravebex.chat.tinode.tinodesdk.ComTopic
import com.bravebex.chat.tinode.tinodesdk.Storage
import com.bravebex.chat.tinode.tinodesdk.Tinode
import com.bravebex.chat.tinode.tinodesdk.model.Drafty
import com.bravebex.chat.tinode.tinodesdk.model.MsgRange
import com.bravebex.chat.tinode.tinodesdk.model.MsgServerData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TinodeLocalDataSourceTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, ChatDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = context.getSharedPreferences("chat-storage", Context.MODE_PRIVATE)
    private val storage = TinodeLocalDataSource(
        context,
        AccountLocalDataSource(object : PreferencesProvider {
            override fun get() = preferences
        }),
        BravebexUserLocalDataSource(db),
        UserLocalDataSource(db),
        TopicLocalDataSource(db),
        SubscriptionLocalDataSource(db),
        MessageLocalDataSource(db),
    )
    /**
     * One ComTopic object is shared by the storage calls and the assertions, and its seq is read
     * back after messages arrive.
     */
    private val topic = ComTopic<VxCard>(Tinode(), "grp1")

    @After
    fun close() = db.close()

    @Test
    fun receivedMessagesWidenTheTopicAndAServerDeletionLeavesOneMarker() = runBlocking {
        storage.insertComTopic(topic)
        for (seq in 3..5) {
            storage.onMessageReceived(topic, null, MsgServerData().apply { from = "usr1"; ts = Date(seq * 1000L); this.seq = seq; content = Drafty.parse("m$seq") })
        }
        assertEquals(5, topic.seq)
        // Messages 3 to 5 give the range 3 to 6, so the upper end is one past the highest seq.
        assertEquals(listOf(3, 6), storage.getCachedMessagesRange(topic)!!.let { listOf(it.lower, it.upper) })
        assertTrue(storage.setMessageRead(topic, 4))

        // Deletion id 9 over MsgRange(3, 5) removes 3 and 4 and keeps 5, so the upper end is
        // exclusive here too. A single marker row then covers 3 to 5.
        assertTrue(storage.deleteMessage(topic, 9, arrayOf(MsgRange(3, 5)), false))
        val messages = db.getMessageDao()
        assertEquals(listOf(5), messages.getMessagesByStatus("grp1", StatusData.SYNCED)!!.map { it!!.sequenceId })
        val marker = messages.getMessagesByStatus("grp1", StatusData.DELETED_SYNCED)!!.single()!!
        assertEquals(listOf(3, 5, 9), listOf(marker.sequenceId, marker.highRange, marker.deletionId))
    }

    @Test
    fun anOutgoingMessageIsQueuedThenDelivered() = runBlocking {
        storage.insertComTopic(topic)
        // With no account uid set yet, sendMessage returns -1.
        assertEquals(-1L, storage.sendMessage(topic, Drafty.parse("hi"), null))
        storage.setMyAccountUid("usr9", null)
        val id = storage.sendMessage(topic, Drafty.parse("hi"), null)
        // After updateMessageSyncing with false, the message is still returned as queued.
        assertTrue(storage.updateMessageSyncing(topic, id, false))
        val queued = storage.getQueuedMessages<List<Storage.Message>>(topic).single()
        assertEquals(id to "hi", queued.getId() to queued.getContent().toString())

        // Delivery puts server seq 6 on the local row, and the cached range becomes 6 to 7, with
        // the same exclusive upper end.
        assertTrue(storage.updateDeliveredMessage(topic, id, Date(9000), 6))
        assertEquals(6, db.getMessageDao().getMessageById(id)!!.sequenceId)
        assertEquals(listOf(6, 7), storage.getCachedMessagesRange(topic)!!.let { listOf(it.lower, it.upper) })

        // Setting another account's uid keeps it as the account in use.
        storage.setMyAccountUid("usr8")
        assertEquals("usr8", storage.accountOf.getAccount()?.uid)
    }
}
