/*
 * Declares the Room queries on the chatMessages table, selected by topicName and sequenceId or by
 * localMessageId. Room generates the implementation; the suspend methods run through coroutines,
 * and the Flow query emits again whenever chatMessages or chatBravebexUser change.
 * deleteOrMarkDeleted is the only method with a body, and it combines the raw-update and insert
 * methods inside one transaction.
 */
package com.bravebex.chat.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.local.entity.MessageEntity
import com.bravebex.chat.local.entity.MessageView
import com.bravebex.chat.local.entity.RawQueryResult
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {
    /**
     * REPLACE deletes a conflicting row and inserts the new one, and the returned Long is the id
     * of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: MessageEntity): Long

    @Query("SELECT * FROM chatMessages WHERE topicName=:topicName AND sequenceId=:sequenceId")
    suspend fun getMessageBySequenceId(topicName: String, sequenceId: Int): MessageEntity?

    @Query("SELECT localMessageId FROM chatMessages WHERE topicName=:topicName AND sequenceId=:sequenceId")
    suspend fun getLocalMessageId(topicName: String, sequenceId: Int): Long?

    @Update
    suspend fun update(message: MessageEntity): Int

    /**
     * Raw queries skip compile-time SQL checks, so the caller's SQL must return the columns that
     * RawQueryResult maps.
     */
    @RawQuery
    suspend fun executeRawQuery(query: SupportSQLiteQuery): RawQueryResult?

    @RawQuery
    suspend fun executeRawUpdate(query: SupportSQLiteQuery): Int?

    // Atomic delete-or-markDeleted + insert
    @Transaction
    suspend fun deleteOrMarkDeleted(
        queryBySequence: SupportSQLiteQuery,
        queryByTimestamp: SupportSQLiteQuery,
        queryMarkDeleted: SupportSQLiteQuery,
        deleteMessage: MessageEntity
    ) {
        // The three raw statements run first, so none of them can touch deleteMessage, which is
        // inserted last; their row counts are discarded. With @Transaction, an exception in any
        // step rolls back all four.
        executeRawUpdate(queryBySequence)
        executeRawUpdate(queryByTimestamp)
        executeRawUpdate(queryMarkDeleted)
        insert(deleteMessage)
    }

    /**
     * Selects one topic's messages in one status, earliest timestamp first. The next query differs
     * only in ordering by sequenceId.
     */
    @Query("SELECT * FROM chatMessages WHERE topicName=:topicName AND status=:status ORDER BY timestamp")
    suspend fun getMessagesByStatusOrderedByTimestamp(
        topicName: String,
        status: StatusData
    ): List<MessageEntity?>?

    @Query("SELECT * FROM chatMessages WHERE topicName=:topicName AND status=:status ORDER BY sequenceId")
    suspend fun getMessagesByStatus(
        topicName: String,
        status: StatusData
    ): List<MessageEntity?>?


    @Query("SELECT m.*, c.* FROM chatMessages AS m LEFT JOIN chatBravebexUser AS c ON m.senderUid = c.tinodeUid WHERE m.topicName = :topicName ORDER BY m.sequenceId DESC")
    fun getMessagesWithSenderFlow(topicName: String): Flow<List<MessageView>?>

    /**
     * This is not suspend, so it blocks the calling thread. The builder in getDatabase does not
     * allow main-thread queries, so it must be called off the main thread.
     */
    @Query("DELETE FROM chatMessages")
    fun deleteAll()

    @Query("DELETE FROM chatMessages WHERE topicName=:topicName")
    suspend fun deleteByTopic(topicName: String)

    /**
     * Matches by localMessageId and rewrites sequenceId and timestamp along with status. It
     * returns 0 when no row has that id.
     */
    @Query("UPDATE chatMessages SET status=:status, timestamp=:timestamp, sequenceId=:sequenceId WHERE localMessageId=:localMessageId")
    suspend fun updateStatus(
        localMessageId: Long,
        timestamp: Long,
        sequenceId: Int,
        status: StatusData
    ): Int

    @Query("SELECT * FROM chatMessages WHERE localMessageId=:localMessageId")
    suspend fun getMessageById(localMessageId: Long): MessageEntity?
}
