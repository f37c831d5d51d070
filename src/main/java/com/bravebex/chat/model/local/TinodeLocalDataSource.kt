/*
 * Implements the chat SDK's Storage contract by delegating each call to one of six injected local
 * stores: account, Bravebex user, user, topic, subscription and message. Most Storage methods are
 * synchronous, so the class wraps the suspend calls of those stores in runBlocking, which blocks
 * the calling thread until the store answers. Multi-store operations such as deleting a topic,
 * receiving a message or adding a subscription call the stores one after another in a fixed order.
 * The only shared mutable state is the seqId that outgoing messages are stamped with, and the app
 * version read once at construction.
 */
package com.bravebex.chat.model.local

import android.content.Context
import android.content.pm.PackageManager

import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.tinode.tinodesdk.Storage
import com.bravebex.chat.tinode.tinodesdk.Tinode
import com.bravebex.chat.tinode.tinodesdk.Topic
import com.bravebex.chat.tinode.tinodesdk.User
import com.bravebex.chat.tinode.tinodesdk.model.Drafty
import com.bravebex.chat.tinode.tinodesdk.model.MsgRange
import com.bravebex.chat.tinode.tinodesdk.model.MsgServerData
import com.bravebex.chat.tinode.tinodesdk.model.Subscription
import com.bravebex.infrastructure.FdLog

import entity.TopicEntity
import entity.toMessage
import entity.toSubscription
import entity.toTopics

import io.reactivex.Completable

import kotlinx.coroutines.runBlocking

import reactive.completableOf

import java.util.Date

/**
 * Storage backed by the injected local stores; callers must not invoke its blocking methods on a
 * thread that cannot wait.
 */
class TinodeLocalDataSource(
    context: Context,
    private val accountLocalDataSource: AccountLocalDataSource,
    private val bravebexUserLocalDataSource: BravebexUserLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val topicLocalDataSource: TopicLocalDataSource,
    private val subscriptionLocalDataSource: SubscriptionLocalDataSource,
    private val messageLocalDataSource: MessageLocalDataSource
): Storage {
    /**
     * Last value handed in through setSeqId, starting at 0; sendMessage stamps every queued
     * outgoing message with it.
     */
    private var seqId: Long = 0

    /** The stores the split-out operations of this file work on. */
    internal val accountOf get() = accountLocalDataSource
    internal val topicOf get() = topicLocalDataSource
    internal val messageOf get() = messageLocalDataSource
    internal val userOf get() = userLocalDataSource
    internal val bravebexUserOf get() = bravebexUserLocalDataSource
    internal val subscriptionOf get() = subscriptionLocalDataSource
    /**
     * Stays empty when the package lookup fails or the package has no versionName.
     */
    private var appVersion: String = ""

    /**
     * Reads this app's own package info once; a NameNotFoundException is only logged, so
     * construction never fails on it.
     */
    init {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = packageInfo.versionName.orEmpty()
        } catch (ex: PackageManager.NameNotFoundException) {
            FdLog.debugWithThrowable(LOG_TAG, "Failed to retrieve app version. ", ex)
        }
    }

    override suspend fun updateReceivedId(topicName: String, userId: String, seq: Int): Boolean {
        return subscriptionLocalDataSource.updateReceivedId(topicName, userId, seq)
    }

    override suspend fun updateReadId(topicName: String, userId: String, seq: Int): Boolean {
        return subscriptionLocalDataSource.updateReadId(topicName, userId, seq)
    }

    /**
     * Starts at 0 and ends one past the lowest cached seq; with minLocalSeq 5 this gives
     * MsgRange(0, 6), and an unknown topic gives MsgRange(0, 1).
     */
    override fun getNextMissingRange(topic: Topic<*, *, *, *>): MsgRange = runBlocking{
        val chatTopic = topicLocalDataSource.findTopic(topic.name)
        MsgRange(0, (chatTopic?.minLocalSeq ?: 0) + 1)
    }

    /**
     * Only stored here; it takes effect on the next sendMessage.
     */
    override fun setSeqId(h: Long) {
        this.seqId = h
    }

    /**
     * Reports true when the topic store counts at least one message before seq; nothing is written
     * here.
     */
    override suspend fun setMessageRead(topic: Topic<*, *, *, *>, seq: Int): Boolean {
        return topicLocalDataSource.countMessagesBefore(topic.name, seq) > 0
    }

    override fun updateUser(user: User<*>): Boolean {
        return runBlocking {
            userLocalDataSource.updateUser(user)
        }
    }

    /**
     * Reports true when the topic store counts at least one message after seq; nothing is written
     * here.
     */
    override suspend fun setMessageReceived(topic: Topic<*, *, *, *>, seq: Int): Boolean {
        return topicLocalDataSource.countMessagesAfter(topic.name, seq) > 0
    }

    override fun deleteSubscription(topic: Topic<*, *, *, *>, sub: Subscription<*, *>): Boolean = runBlocking {
        subscriptionLocalDataSource.deleteSubscription(topic.name, sub)
    }

    override fun updateSubscription(
        topic: Topic<*, *, *, *>,
        sub: Subscription<*, *>
    ): Boolean = runBlocking {
        subscriptionLocalDataSource.updateSubscription(topic.name, sub)
    }

    override fun getQueuedMessageRangeForDeletion(
        topic: Topic<*, *, *, *>,
        hard: Boolean
    ): Array<MsgRange>? = runBlocking {
        messageLocalDataSource.getDeletedMessages(topic, hard)
    }

    /**
     * Converts each stored row with toSubscription and returns null, not an empty list, when the
     * topic has none.
     */
    override fun getSubscriptions(topic: Topic<*, *, *, *>): Collection<Subscription<*, *>>? = runBlocking {
        val subscriptions = subscriptionLocalDataSource.getSubscriptions(topic.name)
            .map { toSubscription(it) }.toList()
        if (subscriptions.isNullOrEmpty()) null else subscriptions
    }

    /**
     * Passes -1 as the seq, unlike deleteMessage, which passes the caller's seq to the same
     * deleteRanges call.
     */
    override fun markMessageToDelete(
        topic: Topic<*, *, *, *>,
        ranges: Array<MsgRange>,
        hard: Boolean
    ): Boolean = runBlocking {
        messageLocalDataSource.deleteRanges(
            topic.name,
            -1,
            ranges,
            hard
        )
    }


    override fun setDeviceToken(token: String?) {
        runBlocking {
            accountLocalDataSource.setDeviceToken(token)
        }
    }

    /**
     * Clears the stored account uid; the device token and cached data are left in place.
     */
    override fun logout() {
        setMyAccountUid(null, null)
    }

    /**
     * Bounds run from minLocalSeq to one past maxLocalSeq, so min 5 and max 9 give MsgRange(5,
     * 10); returns null when the topic is not stored.
     */
    override fun getCachedMessagesRange(topic: Topic<*, *, *, *>): MsgRange? {
        return runBlocking {
            val chatTopic = topicLocalDataSource.findTopic(topic.name)
            chatTopic?.let {
                MsgRange(it.minLocalSeq, it.maxLocalSeq + 1)
            }
        }
    }

    override fun deleteMessage(
        topic: Topic<*, *, *, *>,
        seq: Int,
        ranges: Array<MsgRange>,
        hard: Boolean
    ): Boolean = runBlocking {
        messageLocalDataSource.deleteRanges(topic.name, seq, ranges, hard)
    }

    override fun <SP> getUser(uid: String): User<SP>? {
        return runBlocking {
            userLocalDataSource.getUser(uid)
        }
    }

    /**
     * Blocks until the topic, its subscriptions and its messages are all removed.
     */
    override fun removeTopic(topic: Topic<*, *, *, *>) {
        runBlocking {
            deleteTopic(topic.name)
        }
    }

    /**
     * The topic argument is ignored; the message is looked up by seq alone.
     */
    override fun updateMessageSyncing(topic: Topic<*, *, *, *>?, seq: Long, isSyncing: Boolean): Boolean {
        return runBlocking {
            setMessageStatusSyncing(seq, isSyncing)
        }
    }

    /**
     * Saves the user and upserts the Bravebex user before inserting the subscription with QUEUED
     * status, unlike addSubscription, which uses SYNCED.
     */
    override suspend fun createSubscription(
        topic: Topic<*, *, *, *>,
        sub: Subscription<*, *>
    ): Long {
        userLocalDataSource.saveSubscription(sub)
        bravebexUserLocalDataSource.upsertSubscription(sub)
        return subscriptionLocalDataSource.insertSubscription(sub.user, topic.name, StatusData.QUEUED, sub)
    }

    /**
     * A null list from the store becomes empty and null rows are dropped; the result is cast
     * unchecked to the caller's T.
     */
    override fun <T : List<Storage.Message>> getQueuedMessages(topic: Topic<*, *, *, *>): T {
        return runBlocking {
            messageLocalDataSource.listByStatus(topic.name, StatusData.QUEUED)
        }.orEmpty().filterNotNull().map { toMessage(it) } as T
    }

    override suspend fun saveUser(user: User<*>): Long {
        return userLocalDataSource.saveUser(user)
    }

    override fun updateTempTopic(topic: Topic<*, *, *, *>, newName: String): Boolean {
        return runBlocking {
            topicLocalDataSource.updateTempTopic(topic, newName)
        }
    }

    /**
     * Ready means an account row exists, whether or not it holds a uid.
     */
    override fun isReady(): Boolean {
        return runBlocking {
            accountLocalDataSource.getAccount() != null
        }
    }

    /**
     * Returns -1 without writing when the topic is null or no account uid is stored; otherwise it
     * inserts with the topic's next unsent sequence and the current seqId.
     */
    override fun sendMessage(
        topic: Topic<*, *, *, *>?,
        content: Drafty?,
        noecho: Map<String, Any?>?
    ): Long {
        return runBlocking {
            val uid = accountLocalDataSource.getAccount()?.uid
            if (topic == null || uid == null) {
                -1L
            } else {
                val nextSeq = topicLocalDataSource.getNextUnsentSequence(topic.name)
                messageLocalDataSource.insertOutgoingMessage(
                    topic,
                    content,
                    noecho,
                    nextSeq,
                    uid,
                    seqId
                )
            }
        }
    }

    override fun getDeviceToken(): String? {
        return runBlocking {
            accountLocalDataSource.getDeviceToken()
        }
    }

    override fun updateTopic(topic: Topic<*, *, *, *>): Boolean = runBlocking {
        topicLocalDataSource.updateTopic(topic)
    }

    override fun getMyAccountUid(): String? = runBlocking {
        accountLocalDataSource.getAccount()?.uid
    }

    /**
     * Removes the topic row first, then its subscriptions, then its messages; each step is a
     * separate store call, so a failure part way leaves later data behind.
     */
    suspend fun deleteTopic(topic: String) {
        topicLocalDataSource.deleteTopic(topic)
        subscriptionLocalDataSource.deleteTopic(topic)
        messageLocalDataSource.deleteTopicMessages(topic)
    }

    /**
     * Returns null when the topic store returns null; topics are rebuilt against the given Tinode.
     */
    override suspend fun getTopics(account: Tinode): Array<Topic<*, *, *, *>>? {
        return topicLocalDataSource.getAllTopics()?.let {
            toTopics(it, account)
        }?.toTypedArray()
    }

    /**
     * Only acc is stored; credMethods is not used.
     */
    override fun setMyAccountUid(acc: String?, credMethods: Array<String>?) {
        runBlocking {
            accountLocalDataSource.setAccountUid(acc)
        }
    }

    override suspend fun insertComTopic(topic: Topic<*, *, *, *>): Long {
        FdLog.debug(LOG_TAG, "insertComTopic: ${topic.name} seq: ${topic.seq}")
        return topicLocalDataSource.insertTopic(topic)
    }

    override fun setAccountUid(myUid: String?) {
        setMyAccountUid(myUid, null)
    }

    /**
     * Both updates always run before the results are combined, so the topic is updated even when
     * the message update fails; true only if both report success.
     */
    override fun updateDeliveredMessage(
        topic: Topic<*, *, *, *>,
        messageId: Long,
        timestamp: Date,
        seq: Int
    ): Boolean = runBlocking {
        val isUpdated = messageLocalDataSource.updateDeliveredMessage(messageId, timestamp.time, seq)
        val isTopicUpdated = topicLocalDataSource.updateTopicWhenMessageReceived(
            topic,
            timestamp,
            seq
        )
        isUpdated && isTopicUpdated
    }

    /**
     * Records the sender with the message timestamp, stores the message, then advances the topic's
     * timestamp and seq whether or not the insert produced a row.
     */
    override suspend fun onMessageReceived(
        topic: Topic<*, *, *, *>,
        sub: Subscription<*, *>?,
        msg: MsgServerData
    ): Long {
        userLocalDataSource.insertUserRecord(msg.from, msg.ts.time, null)
        // The composite's text is set to the topic name and its sender to msg.from before it is
        // inserted.
        val messageComposite = MessageComposite(msg).apply {
            text = topic.name
            from = msg.from
        }

        val messageRowId = messageLocalDataSource.insertReceivedMessage(messageComposite)
        topicLocalDataSource.updateTopicWhenMessageReceived(
            topic,
            messageComposite.ts,
            messageComposite.seq
        )

        // Topic listeners are notified only when the insert returned a positive row id, so a
        // message that was not stored does not fire onSenderSeen or onDataReceived.
        if (messageRowId > 0) {
            topic.onSenderSeen(msg.from)
            topic.onDataReceived(msg)
        }

        return messageRowId
    }

    /**
     * A topic counts as new while its seq is 0, meaning it has no server messages yet.
     */
    fun isNewTopic(topic: Topic<*, *, *, *>): Boolean {
        return topic.seq == 0
    }

    /**
     * Same store order as createSubscription, but the subscription is saved as SYNCED.
     */
    override suspend fun addSubscription(topic: Topic<*, *, *, *>, sub: Subscription<*, *>): Long {
        userLocalDataSource.saveSubscription(sub)
        bravebexUserLocalDataSource.upsertSubscription(sub)
        return subscriptionLocalDataSource.insertSubscription(sub.user, topic.name, StatusData.SYNCED, sub)
    }

    override suspend fun getTopicByName(tinode: Tinode, name: String): Topic<*, *, *, *>? {
        return topicLocalDataSource.getChatTopic(name)?.let {
            TopicEntity.toTopic(it, tinode)
        }
    }

    override fun updateTopics(topics: Array<Topic<*, *, *, *>>) {
        runBlocking {
            topicLocalDataSource.updateTopics(topics.toList())
        }
    }

    /**
     * Clears the account, topics, messages, subscriptions and users in that order inside the
     * Completable; the Bravebex user store is not cleared here.
     */
    fun deleteAll(): Completable {
        return completableOf {
            accountLocalDataSource.clearAccount()
            topicLocalDataSource.clearTopics()
            messageLocalDataSource.clearAll()
            subscriptionLocalDataSource.clearAll()
            userLocalDataSource.clear()
        }
    }

    fun getAppVersion(): String = appVersion

    /**
     * LOG_TAG tags every FdLog call in this class.
     */
    private companion object {
        const val LOG_TAG = "`205711BFBD6186379B63793774493F14FCF53A3D97E9C6E85F4718F896E954ED"
    }
}

/**
 * Top-level accessors that give other files in this module the stores behind a given source.
 */
internal fun topicOf(source: TinodeLocalDataSource) = source.topicOf
internal fun userOf(source: TinodeLocalDataSource) = source.userOf
internal fun bravebexUserOf(source: TinodeLocalDataSource) = source.bravebexUserOf
internal fun subscriptionOf(source: TinodeLocalDataSource) = source.subscriptionOf
