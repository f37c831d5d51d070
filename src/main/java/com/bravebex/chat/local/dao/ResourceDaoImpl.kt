/*
 * Implements ResourceDao by hand with the DaoStatements helpers. It reads rows through
 * bravebexUser and writes them through columns, whose twelve values follow the table's column
 * order.
 */
package com.bravebex.chat.local.dao

import androidx.room.RoomDatabase
import com.bravebex.chat.local.entity.ChatBravebexUser

/**
 * Room implementation of ResourceDao over chatBravebexUser.
 */
class ResourceDaoImpl(private val db: RoomDatabase) : ResourceDao {
    override suspend fun getUser(hashUserId: String): ChatBravebexUser? = db.runQuery {
        db.read("SELECT * FROM chatBravebexUser WHERE tinodeUid = ?", hashUserId, row = ::bravebexUser).firstOrNull()
    }

    /**
     * A user whose display name is NULL reads as null, the same as a missing user, because read
     * stops at a null row value.
     */
    override suspend fun getUserName(hashUserId: String): String? = db.runQuery {
        db.read("SELECT bravebexDisplayName FROM chatBravebexUser WHERE tinodeUid = ?", hashUserId) { it.string("bravebexDisplayName") }.firstOrNull()
    }

    /**
     * OR REPLACE lets a row with a conflicting key be overwritten by the new user; returns the
     * rowid.
     */
    override suspend fun insertUser(user: ChatBravebexUser): Long = db.runQuery {
        db.insert(
            "INSERT OR REPLACE INTO chatBravebexUser (tinodeUid,bravebexId,bravebexDisplayName,avatarUrl,isUserOnline,isUserMuted,isUserOwner,isUserAdmin,isUserManager,isUserSharer,isUserDeleter,isUserJoiner) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            *columns(user),
        )
    }

    /**
     * The trailing hashUserId fills the WHERE, so the row is found by its uid. OR ABORT stops the
     * statement on a constraint conflict, and 0 means no such user.
     */
    override suspend fun updateUser(user: ChatBravebexUser): Int = db.runQuery {
        db.write(
            "UPDATE OR ABORT chatBravebexUser SET tinodeUid=?,bravebexId=?,bravebexDisplayName=?,avatarUrl=?,isUserOnline=?,isUserMuted=?,isUserOwner=?,isUserAdmin=?,isUserManager=?,isUserSharer=?,isUserDeleter=?,isUserJoiner=? WHERE tinodeUid=?",
            *columns(user), user.hashUserId,
        )
    }

    /**
     * Booleans bind as 1 or 0, which flag reads back as false or true.
     */
    override suspend fun setAllOnline(isOnline: Boolean) = db.runQuery {
        db.write("UPDATE chatBravebexUser SET isUserOnline = ?", isOnline)
        Unit
    }

    override suspend fun updateSubscription(
        hashUserId: String,
        isOnline: Boolean,
        isMuted: Boolean,
        isOwner: Boolean,
        isAdmin: Boolean,
        isManager: Boolean,
        isSharer: Boolean,
        isDeleter: Boolean,
        isJoiner: Boolean,
    ): Int = db.runQuery {
        db.write(
            "UPDATE chatBravebexUser SET isUserOnline = ?, isUserMuted = ?, isUserOwner = ?, isUserAdmin = ?, isUserManager = ?, isUserSharer = ?, isUserDeleter = ?, isUserJoiner = ? WHERE tinodeUid = ?",
            isOnline, isMuted, isOwner, isAdmin, isManager, isSharer, isDeleter, isJoiner, hashUserId,
        )
    }

    /**
     * Order follows the column list in insertUser and the SET list in updateUser; fullName and
     * imageUrl map to bravebexDisplayName and avatarUrl.
     */
    private fun columns(user: ChatBravebexUser): Array<Any?> = arrayOf(
        user.hashUserId, user.bravebexId, user.fullName, user.imageUrl, user.isOnline, user.isMuted,
        user.isOwner, user.isAdmin, user.isManager, user.isSharer, user.isDeleter, user.isJoiner,
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
