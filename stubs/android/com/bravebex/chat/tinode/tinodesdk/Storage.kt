/*
 * Declares the device-side store the chat client relies on for messages, topics, subscriptions,
 * users and account data; the members marked suspend must be called from a coroutine.
 */
package com.bravebex.chat.tinode.tinodesdk

import com.bravebex.chat.tinode.tinodesdk.model.Drafty
import com.bravebex.chat.tinode.tinodesdk.model.MsgRange
import com.bravebex.chat.tinode.tinodesdk.model.MsgServerData
import com.bravebex.chat.tinode.tinodesdk.model.Subscription
import java.util.Date

/**
 * Stand-in for the Tinode SDK's storage interface (no registry serves the SDK): what the chat client
 * keeps on the device. The app implements it (TinodeLocalDataSource); these are the members it
 * implements.
 */
interface Storage {
    /** A stored message. */
    interface Message {
        fun getId(): Long
        fun getHead(): Map<String, Any>?
        fun getContent(): Drafty?
    }

    suspend fun updateReceivedId(topicName: String, userId: String, seq: Int): Boolean
    suspend fun updateReadId(topicName: String, userId: String, seq: Int): Boolean
    fun getNextMissingRange(topic: Topic<*, *, *, *>): MsgRange
    fun setSeqId(h: Long)
    suspend fun setMessageRead(topic: Topic<*, *, *, *>, seq: Int): Boolean
    fun updateUser(user: User<*>): Boolean
    suspend fun setMessageReceived(topic: Topic<*, *, *, *>, seq: Int): Boolean
    fun deleteSubscription(topic: Topic<*, *, *, *>, sub: Subscription<*, *>): Boolean
    fun updateSubscription(topic: Topic<*, *, *, *>, sub: Subscription<*, *>): Boolean
    fun getQueuedMessageRangeForDeletion(topic: Topic<*, *, *, *>, hard: Boolean): Array<MsgRange>?
    fun getSubscriptions(topic: Topic<*, *, *, *>): Collection<Subscription<*, *>>?
    fun markMessageToDelete(topic: Topic<*, *, *, *>, ranges: Array<MsgRange>, hard: Boolean): Boolean
    fun setDeviceToken(token: String?)
    fun logout()
    fun getCachedMessagesRange(topic: Topic<*, *, *, *>): MsgRange?
    fun deleteMessage(topic: Topic<*, *, *, *>, seq: Int, ranges: Array<MsgRange>, hard: Boolean): Boolean
    fun <SP> getUser(uid: String): User<SP>?
    fun removeTopic(topic: Topic<*, *, *, *>)
    fun updateMessageSyncing(topic: Topic<*, *, *, *>?, seq: Long, isSyncing: Boolean): Boolean
    suspend fun createSubscription(topic: Topic<*, *, *, *>, sub: Subscription<*, *>): Long
    fun <T : List<Message>> getQueuedMessages(topic: Topic<*, *, *, *>): T
    suspend fun saveUser(user: User<*>): Long
    fun updateTempTopic(topic: Topic<*, *, *, *>, newName: String): Boolean
    fun isReady(): Boolean
    fun sendMessage(topic: Topic<*, *, *, *>?, content: Drafty?, noecho: Map<String, Any?>?): Long
    fun getDeviceToken(): String?
    fun updateTopic(topic: Topic<*, *, *, *>): Boolean
    fun getMyAccountUid(): String?
    suspend fun getTopics(account: Tinode): Array<Topic<*, *, *, *>>?
    fun setMyAccountUid(acc: String?, credMethods: Array<String>?)
    suspend fun insertComTopic(topic: Topic<*, *, *, *>): Long
    fun setAccountUid(myUid: String?)
    fun updateDeliveredMessage(topic: Topic<*, *, *, *>, messageId: Long, timestamp: Date, seq: Int): Boolean
    suspend fun onMessageReceived(topic: Topic<*, *, *, *>, sub: Subscription<*, *>?, msg: MsgServerData): Long
    suspend fun addSubscription(topic: Topic<*, *, *, *>, sub: Subscription<*, *>): Long
    suspend fun getTopicByName(tinode: Tinode, name: String): Topic<*, *, *, *>?
    fun updateTopics(topics: Array<Topic<*, *, *, *>>)
}
