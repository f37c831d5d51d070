/*
 * Room DAO for chatSubscriptions. It reads, observes, upserts and deletes subscription rows by
 * topic or by localId, and updates their read and received markers.
 */
package com.bravebex.chat.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bravebex.chat.local.entity.ChatMember
import kotlinx.coroutines.flow.Flow

/**
 * Topic subscriptions (chatSubscriptions), keyed by "user:topic".
 */
@Dao
interface SubscriptionDao {
    @Query("SELECT * FROM chatSubscriptions WHERE topicName = :topic")
    suspend fun getByTopic(topic: String): List<ChatMember>

    /**
     * Returns a Flow that emits the topic's rows again whenever the table changes.
     */
    @Query("SELECT * FROM chatSubscriptions WHERE topicName = :topic")
    fun observeByTopic(topic: String): Flow<List<ChatMember>>

    /**
     * The key is matched against localId; returns null when no row has it.
     */
    @Query("SELECT * FROM chatSubscriptions WHERE localId = :key")
    suspend fun getByKey(key: String): ChatMember?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ChatMember): Long

    @Update
    suspend fun update(entity: ChatMember): Int

    /**
     * Writes the given value into deletedTimestamp on every row.
     */
    @Query("UPDATE chatSubscriptions SET deletedTimestamp = :value")
    suspend fun resetSyncStatus(value: Boolean)

    /**
     * Sets one field and returns rows updated, 0 for an unknown key; updateReceived below does the
     * same for receivedId.
     */
    @Query("UPDATE chatSubscriptions SET readId = :readId WHERE localId = :key")
    suspend fun updateRead(key: String, readId: Int): Int

    @Query("UPDATE chatSubscriptions SET receivedId = :receivedId WHERE localId = :key")
    suspend fun updateReceived(key: String, receivedId: Int): Int

    @Query("DELETE FROM chatSubscriptions WHERE localId = :key")
    suspend fun deleteByKey(key: String): Int

    @Query("DELETE FROM chatSubscriptions WHERE topicName = :topic")
    suspend fun deleteByTopic(topic: String)

    @Query("DELETE FROM chatSubscriptions")
    fun deleteAll()
}
