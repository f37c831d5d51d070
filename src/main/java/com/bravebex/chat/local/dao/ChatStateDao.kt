/*
 * Room DAO that clears, reads, upserts and partly updates rows of the chatUsers table.
 */
package com.bravebex.chat.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravebex.chat.local.entity.ChatResource2

/**
 * The stored chat users (chatUsers).
 */
@Dao
interface ChatStateDao {
    @Query("DELETE FROM chatUsers")
    fun clear()

    /**
     * Returns null when no row has that userUid.
     */
    @Query("SELECT * FROM chatUsers WHERE userUid = :userId")
    suspend fun getById(userId: String): ChatResource2?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: ChatResource2): Long

    /**
     * Changes only lastUpdated and publicDescription, and returns the number of rows updated,
     * which is 0 for an unknown user.
     */
    @Query("UPDATE chatUsers SET lastUpdated = :lastUpdated, publicDescription = :pub WHERE userUid = :userId")
    suspend fun update(userId: String, lastUpdated: Long, pub: String): Int
}
