/*
 * Stores chat messages for topics in the chatMessages table through a single DAO, covering
 * outgoing messages, received messages and deletion-marker rows. Outgoing messages start as
 * SENDING and become SYNCED once updateDeliveredMessage records the server sequence id. Received
 * messages are matched by topic and sequence id, so a known sequence id reuses its stored row.
 * Deletions build raw SQL queries, merge the requested range with overlapping deletion markers,
 * and pass the queries and one marker entity to the DAO in a single call.
 */
package com.bravebex.chat.model.local

import androidx.sqlite.db.SupportSQLiteQuery
import com.bravebex.chat.local.ChatDatabase
import com.bravebex.chat.local.dao.MessageDao
import com.bravebex.chat.local.util.AccessModeCodec
import com.bravebex.chat.local.util.SimpleRawQueryBuilder
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.tinode.tinodesdk.Topic
import com.bravebex.chat.tinode.tinodesdk.model.Drafty
import com.bravebex.chat.tinode.tinodesdk.model.MsgRange
import com.bravebex.infrastructure.FdLog
import com.bravebex.chat.local.entity.MessageEntity
import com.bravebex.chat.local.entity.MessageView
import com.bravebex.chat.local.entity.toComposite
import com.bravebex.chat.local.entity.toEntity
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking

class MessageLocalDataSource(
    private val database: ChatDatabase,
) {
    /**
     * Obtained once at construction; every query in this class goes through this DAO.
     */
    private val messageDao: MessageDao = database.getMessageDao()

    /**
     * Null emissions are dropped, so collectors only ever receive a list.
     */
    fun observeMessages(topicName: String): Flow<List<MessageView>> =
        messageDao.getMessagesWithSenderFlow(topicName).filterNotNull()

    suspend fun getMessageById(id: Long): MessageComposite? =
        findMessageById(id)?.toComposite()

    fun clearAll() = messageDao.deleteAll()

    suspend fun deleteTopicMessages(topicName: String) {
        messageDao.deleteByTopic(topicName)
    }

    suspend fun insertOutgoingMessage(
        topic: Topic<*, *, *, *>,
        content: Drafty?,
        head: Map<String, Any?>?,
        seq: Int,
        from: String,
        clientTimeWarp: Long,
    ): Long {
        // The timestamp is the device clock shifted by clientTimeWarp; null highRange and
        // deletionId make this an ordinary message row rather than a deletion marker.
        val entity = MessageEntity(
            topicName = topic.name,
            status = StatusData.SENDING,
            userId = from,
            timestamp = (Date().time + clientTimeWarp),
            sequenceId = seq,
            highRange = null,
            deletionId = null,
            head = AccessModeCodec.encode(head),
            content = AccessModeCodec.encode(content),
        )
        return insertMessage(entity)
    }

    suspend fun insertMessage(entity: MessageEntity) = messageDao.insert(entity)

    /**
     * If a row with the same topic and sequence id is already stored, its id is returned and
     * nothing is written; otherwise the new row's id comes from insertMessage.
     */
    suspend fun insertMessageForSequenceId(messageEntity: MessageEntity): Long {
        val existingMessage = findBySequenceId(messageEntity.topicName, messageEntity.sequenceId)
        if (existingMessage != null) {
            return existingMessage.id
        }

        return insertMessage(messageEntity)
    }

    /**
     * Inserts only when no row has this topic and sequence id; an existing row is left unchanged.
     */
    suspend fun insertOrUpdateMessage(messageEntity: MessageEntity) {
        val existingMessageId = findIdBySequenceId(messageEntity.topicName, messageEntity.sequenceId)

        if (existingMessageId == null) {
            insertMessage(messageEntity)
        }
    }

    /**
     * Rows with a highRange become a span and other rows a single sequence id; null rows are
     * skipped, and the method returns null rather than an empty array when nothing matches.
     */
    suspend fun getDeletedMessages(topic: Topic<*, *, *, *>, hard: Boolean): Array<MsgRange>? {
        val result = mutableListOf<MsgRange>()
        val messages = queryByStatus(topic.name, if (hard) StatusData.DELETED_HARD else StatusData.DELETED_SOFT)
        messages?.forEach {
            if (it != null) result.add(it.toMsgRange())
        }
        return if (result.isNotEmpty()) {
            result.toTypedArray()
        } else null
    }

    /**
     * otherId is written into the timestamp column; the result is true when at least one row was
     * updated.
     */
    suspend fun updateDeliveredMessage(messageId: Long, otherId: Long, sequenceId: Int): Boolean =
        messageDao.updateStatus(
            localMessageId = messageId,
            timestamp = otherId,
            sequenceId = sequenceId,
            status = StatusData.SYNCED
        ) > 0

    /**
     * Returns false when no row has this id. UNDEFINED keeps the stored status, so the update then
     * rewrites the row unchanged.
     */
    suspend fun updateStatus(messageId: Long, status: StatusData): Boolean {
        val messageEntity = findMessageById(messageId) ?: return false
        val updateStatus = if (status == StatusData.UNDEFINED) {
            messageEntity.status
        } else status
        return messageDao.update(
            messageEntity.copy(
                status = updateStatus,
            )
        ) > 0
    }

    private fun runUpsert(
        messageId: Ref.LongRef,
        result: MessageLocalDataSource,
        message: MessageComposite,
        effectiveStatus: StatusData
    ) {
        // runBlocking lets the suspending lookup and insert run inside the transaction block; the
        // new or existing id is passed back through the LongRef.
        runBlocking {
            val existingMessageId = result.findIdBySequenceId(message.text, message.seq)
            messageId.element = existingMessageId ?: result.insertMessage(
                message.toEntity(effectiveStatus)
            )
        }
    }

    private suspend fun upsertInTransaction(message: MessageComposite): Long {
        val messageId: Ref.LongRef = Ref.LongRef()
        // For example, seq 5 gives SYNCED, seq 0 with a null or UNDEFINED status gives QUEUED, and
        // seq 0 with SENDING stays SENDING.
        val effectiveStatus = when {
            message.seq != 0 -> StatusData.SYNCED // A message with a sequence id is already synced
            message.status == StatusData.UNDEFINED -> StatusData.QUEUED
            else -> message.status ?: StatusData.QUEUED
        }
        database.runInTransaction {
            runUpsert(messageId, this@MessageLocalDataSource, message, effectiveStatus)
        }
        return messageId.element
    }

    suspend fun insertReceivedMessage(message: MessageComposite): Long {
        // A positive local id means the message is already stored, so the database is not touched.
        if (message.messageId > 0) {
            return message.messageId
        }
        return upsertInTransaction(message)
    }

    suspend fun deleteOrMarkDeleted(
        topicName: String,
        delId: Int,
        low: Int,
        hi: Int,
        synced: Boolean
    ): Boolean {
        // Removes ordinary messages with sequence id from low up to but not including hi whose
        // status code is at most SYNCED; with low of 0 there is no lower bound.
        val deleteQuery = SimpleRawQueryBuilder("DELETE FROM chatMessages WHERE")
            .append(
                "topicName = ? AND sequenceId < ? AND status <= ?", topicName, hi,
                StatusData.SYNCED.code
            )
            .also {
                if (low > 0) it.append("AND sequenceId >= ?", low)
            }
            .build()

        // Removes existing markers with status DELETED_HARD or above whose range ends at or below
        // hi.
        val deleteRange = SimpleRawQueryBuilder("DELETE FROM chatMessages WHERE")
            .append(
                "topicName = ? AND highRange <= ? AND status >= ?",
                topicName,
                hi,
                StatusData.DELETED_HARD.code
            )
            .also {
                if (low > 0) it.append("AND sequenceId >= ?", low)
            }
            .build()

        // The new marker's status: a server deletion id wins, then a synced request, and otherwise
        // the deletion is local and soft.
        val maxDeleteStatus = when {
            delId > 0 -> StatusData.DELETED_SYNCED
            synced -> StatusData.DELETED_HARD
            else -> StatusData.DELETED_SOFT
        }

        // Finds markers of the same status that overlap the requested span, limited to older
        // deletion ids when delId is positive, so that their bounds can be merged.
        val findRangeQuery = SimpleRawQueryBuilder(
            "SELECT MIN(sequenceId) AS minRange, MAX(highRange) AS maxRange FROM chatMessages WHERE"
        )
            .append("topicName = ?", topicName)
            .also {
                if (delId > 0) {
                    it.append("AND deletionId < ?", delId)
                }
            }
            .append("AND status = ?", maxDeleteStatus.code)
            .append("AND sequenceId <= ?", hi)
            .also {
                if (low > 0) it.append("AND highRange >= ?", low)
            }
            .build()

        var finalLow: Int
        val finalHi: Int
        val result = queryRange(findRangeQuery)
        if (result != null) {
            // For example, low 10 and hi 20 with an existing marker 5..15 give finalLow 5 and
            // finalHi 20. A non-positive minRange leaves low unchanged.
            finalLow = if (result.minRange > 0) min(result.minRange, low) else low
            finalHi = max(result.maxRange, hi)
        } else {
            finalLow = low
            finalHi = hi
        }

        // Removes the overlapping markers that the merged marker replaces.
        val markDeletedQuery = SimpleRawQueryBuilder("DELETE FROM chatMessages WHERE")
            .append("topicName = ?", topicName)
            .also {
                it.append("AND sequenceId <= ?", finalHi)
                if (finalLow > 0) {
                    it.append("AND highRange >= ?", finalLow)
                } else {
                    // With no lower bound, the query matches from the start and the new marker
                    // begins at sequence id 1. This assignment runs while the query is built,
                    // before the entity below reads finalLow.
                    finalLow = 1
                }
            }
            .build()

        // One marker row stands for the whole merged range, from sequenceId up to highRange,
        // tagged with the deletion id.
        val entity = MessageEntity(
            topicName = topicName,
            status = maxDeleteStatus,
            timestamp = null,
            sequenceId = finalLow,
            highRange = finalHi,
            deletionId = delId,
            userId = null,
            head = null,
            content = null,
        )

        // Any exception from the DAO is logged and reported as false instead of being thrown.
        try {
            messageDao.deleteOrMarkDeleted(
                queryBySequence = deleteQuery,
                queryByTimestamp = deleteRange,
                queryMarkDeleted = markDeletedQuery,
                deleteMessage = entity
            )
            return true
        } catch (ex: Exception) {
            FdLog.debugWithThrowable(
                "`D09EEAC7D93B6DE9DDC44655261CD5D3A87D15C1A350BE8A126179F808A4764A",
                "Error while delete messages: ",
                ex
            )
            return false
        }
    }

    suspend fun deleteMessages(
        topicName: String,
        delId: Int,
        ranges: Array<MsgRange>,
        synced: Boolean
    ): Boolean = deleteRanges(topicName, delId, ranges, synced)

    /**
     * Every range is attempted even after one fails. The result is true only if all of them
     * succeed, so an empty array returns true.
     */
    suspend fun deleteRanges(
        topicName: String,
        delId: Int,
        ranges: Array<MsgRange>,
        synced: Boolean
    ): Boolean {
        var rangesDeleted = true
        for (range in ranges) {
            val itemDeleted = deleteOrMarkDeleted(
                topicName = topicName,
                delId = delId,
                low = range.lower,
                hi = range.upper,
                synced = synced
            )
            if (!itemDeleted) {
                rangesDeleted = false
            }
        }
        return rangesDeleted
    }

    private suspend fun queryByStatus(topicName: String, status: StatusData) =
        messageDao.getMessagesByStatus(
            topicName = topicName, status = status
        )

    suspend fun listByStatus(topicName: String, status: StatusData) =
        messageDao.getMessagesByStatusOrderedByTimestamp(
            topicName = topicName, status = status
        )

    suspend fun findMessageById(id: Long) = messageDao.getMessageById(id)

    suspend fun findIdBySequenceId(topicName: String, seq: Int) =
        messageDao.getLocalMessageId(topicName, seq)

    private suspend fun findBySequenceId(topicName: String, seq: Int) =
        messageDao.getMessageBySequenceId(topicName, seq)

    private suspend fun queryRange(query: SupportSQLiteQuery) = messageDao.executeRawQuery(query)
}

/**
 * A null highRange marks a single message; otherwise the row spans sequenceId through highRange.
 */
private fun MessageEntity.toMsgRange() = if (highRange == null) {
    MsgRange(sequenceId)
} else {
    MsgRange(sequenceId, highRange)
}
