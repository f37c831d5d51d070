/*
 * Room DAO for chatBravebexUser rows, looked up by tinodeUid and written either whole or flag by
 * flag.
 */
package com.bravebex.chat.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bravebex.chat.local.entity.ChatBravebexUser

/**
 * The app users behind chat uids (chatBravebexUser).
 */
@Dao
interface ResourceDao {
    /**
     * Returns null when no user has that tinodeUid.
     */
    @Query("SELECT * FROM chatBravebexUser WHERE tinodeUid = :hashUserId")
    suspend fun getUser(hashUserId: String): ChatBravebexUser?

    @Query("SELECT bravebexDisplayName FROM chatBravebexUser WHERE tinodeUid = :hashUserId")
    suspend fun getUserName(hashUserId: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: ChatBravebexUser): Long

    /**
     * Room matches the row by the entity's primary key and returns the number of rows updated.
     */
    @Update
    suspend fun updateUser(user: ChatBravebexUser): Int

    /**
     * There is no WHERE clause, so the flag is set on every stored user.
     */
    @Query("UPDATE chatBravebexUser SET isUserOnline = :isOnline")
    suspend fun setAllOnline(isOnline: Boolean)

    /**
     * Rewrites all eight flags of one user and leaves its id, name and avatar columns untouched;
     * returns rows updated.
     */
    @Query(
        "UPDATE chatBravebexUser SET isUserOnline = :isOnline, isUserMuted = :isMuted, isUserOwner = :isOwner, " +
            "isUserAdmin = :isAdmin, isUserManager = :isManager, isUserSharer = :isSharer, isUserDeleter = :isDeleter, " +
            "isUserJoiner = :isJoiner WHERE tinodeUid = :hashUserId"
    )
    suspend fun updateSubscription(
        hashUserId: String,
        isOnline: Boolean,
        isMuted: Boolean,
        isOwner: Boolean,
        isAdmin: Boolean,
        isManager: Boolean,
        isSharer: Boolean,
        isDeleter: Boolean,
        isJoiner: Boolean,
    ): Int
}
