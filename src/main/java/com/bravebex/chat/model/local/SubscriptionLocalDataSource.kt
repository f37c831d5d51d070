/*
 * Keeps a local table of chat members (one row per user per topic) in sync with incoming
 * Subscription data through SubscriptionDao, keyed by a "user:topic" string. Inserts and updates
 * merge the incoming record with any stored row, keeping the larger read, recv and clear ids so a
 * merge does not lower them. updateSubscription reads the stored row first and falls back to
 * insertSubscription with SYNCED status when none exists. The remaining methods pass straight
 * through to the DAO for observing, deleting, resetting sync flags and setting single counters.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.local.ChatDatabase
import com.bravebex.chat.local.dao.SubscriptionDao
import com.bravebex.chat.local.util.AccessModeCodec
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.tinode.tinodesdk.model.Subscription
import entity.ChatMember
import kotlinx.coroutines.flow.Flow
import java.util.Date

class SubscriptionLocalDataSource(
    database: ChatDatabase,
) {
    private val dao: SubscriptionDao = database.getSubscriptionDao()

    /**
     * User comes first, then topic, joined by a colon: user "usrA" and topic "grpX" give
     * "usrA:grpX"; every lookup, insert and delete here builds the key this way.
     */
    private fun buildKey(user: String, topic: String): String = "$user:$topic"

    suspend fun getSubscriptions(
        topic: String
    ): List<ChatMember> = dao.getByTopic(topic)

    fun observeSubscriptions(topicName: String): Flow<List<ChatMember>> {
        return dao.observeByTopic(topicName)
    }

    suspend fun insertSubscription(
        user: String,
        topic: String,
        status: StatusData,
        subscription: Subscription<*, *>,
    ): Long {
        val key = buildKey(user, topic)
        // A missing row counts as 0 for each counter, so a first insert takes the subscription's
        // values as they are.
        val oldValue = dao.getByKey(key)

        // Keep the highest known message ids
        val readId: Int = if ((oldValue?.read ?: 0) > subscription.read) oldValue?.read ?: 0 else subscription.read
        // For example, stored recv 7 and incoming 5 keeps 7, while stored 3 and incoming 5 takes
        // 5.
        val recvId: Int = if ((oldValue?.recv ?: 0) > subscription.recv) oldValue?.recv ?: 0 else subscription.recv
        val clearId: Int = if ((oldValue?.clear ?: 0) > subscription.clear) oldValue?.clear ?: 0 else subscription.clear

        // The updated time falls back to the current time when the subscription has none, and
        // inSync is always written as null.
        return dao.insert(
            ChatMember(
                id = key,
                chatId = topic,
                userId = user,
                online = subscription.online ?: false,
                status = status,
                acs = AccessModeCodec.encode(subscription.acs),
                updated = subscription.updated?.time ?: Date().time,
                inSync = null,
                read = readId,
                recv = recvId,
                clear = clearId,
                seenWhen = subscription.seen?.whenDate?.time,
                seenUa = subscription.seen?.ua
            )
        )
    }

    suspend fun resetSyncStatus(value: Boolean) {
        dao.resetSyncStatus(value)
    }

    fun clearAll() {
        dao.deleteAll()
    }

    suspend fun deleteSubscription(
        topic: String,
        subscription: Subscription<*, *>,
    ): Boolean {
        val key = buildKey(subscription.user, topic)
        // True only when at least one row was removed.
        return dao.deleteByKey(key) > 0
    }

    suspend fun deleteTopic(
        topic: String,
    ) {
        dao.deleteByTopic(topic)
    }

    suspend fun updateReadId(topic: String, user: String, readId: Int): Boolean {
        val key = buildKey(user, topic)
        // Sets the value directly rather than through the max merge; true when a row matched the
        // key.
        return dao.updateRead(key, readId) > 0
    }

    suspend fun updateReceivedId(topic: String, user: String, receivedId: Int): Boolean {
        val key = buildKey(user, topic)
        return dao.updateReceived(key, receivedId) > 0
    }

    suspend fun updateSubscription(topic: String, subscription: Subscription<*, *>): Boolean {
        val key = buildKey(subscription.user, topic)
        val oldValue = dao.getByKey(key)

        return if (oldValue != null) {
            val updated = subscription.updated ?: Date()
            val readId: Int = if (oldValue.read > subscription.read) oldValue.read else subscription.read
            val recvId: Int = if (oldValue.recv > subscription.recv) oldValue.recv else subscription.recv
            val clearId: Int = if (oldValue.clear > subscription.clear) oldValue.clear else subscription.clear
            // Both branches yield SYNCED, so an updated row always ends up marked synced.
            val status: StatusData = if (oldValue.status != StatusData.SYNCED) StatusData.SYNCED else oldValue.status
            // The seen time keeps the stored value unless new seen data carries a date, but the
            // user agent is replaced whenever seen is present, even by null.
            val seenWhen = if (subscription.seen?.whenDate != null) subscription.seen?.whenDate?.time else oldValue.seenWhen
            val seenUa: String? = if (subscription.seen != null) subscription.seen?.ua else oldValue.seenUa

            dao.update(
                entity = oldValue.copy(
                    online = subscription.online ?: false,
                    status = status,
                    acs = AccessModeCodec.encode(subscription.acs),
                    updated = updated.time,
                    read = readId,
                    recv = recvId,
                    clear = clearId,
                    seenWhen = seenWhen,
                    seenUa = seenUa
                )
            ) > 0
        } else {
            // With no stored row, the subscription is inserted as new, and a returned row id above
            // zero counts as success.
            insertSubscription(subscription.user, topic, StatusData.SYNCED, subscription) > 0L
        }
    }
}
