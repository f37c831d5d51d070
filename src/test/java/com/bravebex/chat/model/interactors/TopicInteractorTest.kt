/*
 * Builds a topic interactor on a real Tinode repository whose storage is an in-memory chat
 * database, with no server connection, and checks which calls work locally and which fail. Marking
 * messages read and setting the last read id change only local rows. Subscribing to an unknown
 * topic and attaching me return failures, and attaching a topic throws.
 */
package com.bravebex.chat.model.interactors

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.prefs.PreferencesProvider
import com.bravebex.chat.error.ChatError
import com.bravebex.chat.local.ChatDatabase
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.model.local.AccountLocalDataSource
import com.bravebex.chat.model.local.BravebexUserLocalDataSource
import com.bravebex.chat.model.local.MessageLocalDataSource
import com.bravebex.chat.model.local.SubscriptionLocalDataSource
import com.bravebex.chat.model.local.TinodeLocalDataSource
import com.bravebex.chat.model.local.TopicLocalDataSource
import com.bravebex.chat.model.local.UserLocalDataSource
import com.bravebex.chat.model.remote.RemoteDataSourceProvider
import com.bravebex.chat.model.repository.TinodeRepository
import com.bravebex.chat.tinode.tindroid.media.VxCard
import com.bravebex.chat.tinode.tinodesdk.ComTopic
import com.bravebex.chat.tinode.tinodesdk.NotConnectedException
import com.bravebex.chat.tinode.tinodesdk.Tinode
import com.bravebex.chat.tinode.tinodesdk.model.MsgServerData
import com.bravebex.chat.tinode.tinodesdk.model.Subscription
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicInteractorTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, ChatDatabase::class.java).allowMainThreadQueries().build()
    private val topics = TopicLocalDataSource(db)
    private val subscriptions = SubscriptionLocalDataSource(db)
    private val preferences = context.getSharedPreferences("chat-topics", Context.MODE_PRIVATE)
    /**
     * The same topic and subscription sources go to both the storage and the interactor, so rows
     * written through one are seen by the other.
     */
    private val storage = TinodeLocalDataSource(
        context, AccountLocalDataSource(object : PreferencesProvider {
            override fun get() = preferences
        }), BravebexUserLocalDataSource(db), UserLocalDataSource(db), topics, subscriptions, MessageLocalDataSource(db),
    )
    /**
     * The Tinode instance is never connected, which is why the attach calls at the end fail.
     */
    private val interactor = TopicInteractor(TinodeRepository(RemoteDataSourceProvider(Tinode()), storage), topics, subscriptions)

    @After
    fun close() = db.close()

    @Test
    fun readMarksOfOthersMessagesAreStoredAndJoiningNeedsTheServer() = runBlocking<Unit> {
        // The topic and the subscription of me1 must be stored first, because markMessagesRead
        // writes its read id into that subscription row.
        storage.insertComTopic(ComTopic<VxCard>(Tinode(), "grp1"))
        subscriptions.insertSubscription("me1", "grp1", StatusData.SYNCED, Subscription<Any, Any>("me1"))
        val fromOther = MessageComposite(MsgServerData().apply { from = "usr2"; seq = 4 })
        val own = MessageComposite(MsgServerData().apply { from = "me1"; seq = 7 })
        // Only the message from usr2 counts, and the own message with seq 7 is passed over. The
        // read id therefore becomes 4 rather than 7.
        assertEquals(Result2.Success(true), interactor.markMessagesRead("grp1", "me1", listOf(fromOther, own)))
        assertEquals(4, subscriptions.getSubscriptions("grp1").single().read)

        // setLastRead writes the topic's own read id, which is kept apart from the subscription's
        // read 4 checked above. The lower value 3 is stored as given.
        interactor.setLastRead("grp1", 3)
        assertEquals(3, topics.findTopic("grp1")!!.readId)
        // grp9 was never stored, so subscribing to it fails with NotFound.
        assertTrue((interactor.subscribe("grp9") as Result2.Failure).error is ChatError.Topic.NotFound)
        assertTrue((interactor.attachMe() as Result2.Failure).error is ChatError.Topic.MeIsNull)
        // attachTopic throws instead of returning a failure, and runBlocking inside the lambda
        // lets assertThrows catch the exception.
        assertThrows(NotConnectedException::class.java) { runBlocking { interactor.attachTopic("grp1") } }
    }
}
