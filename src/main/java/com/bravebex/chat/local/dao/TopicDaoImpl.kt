/*
 * Reads and writes chat user rows (chatUsers) as ChatResource2 through the database's read, write
 * and insert helpers. Its suspending calls run inside runQuery, while clear() runs its delete
 * directly on the calling thread.
 */
package com.bravebex.chat.local.dao

import androidx.room.RoomDatabase
import com.bravebex.chat.local.entity.ChatResource2

/**
 * Room implementation of ChatStateDao over chatUsers.
 */
class TopicDaoImpl(private val db: RoomDatabase) : ChatStateDao {
    override fun clear() {
        db.write("DELETE FROM chatUsers")
    }

    override suspend fun getById(userId: String): ChatResource2? = db.runQuery {
        db.read("SELECT * FROM chatUsers WHERE userUid = ?", userId) {
            // userUid is the primary key and is read as non-null, while the other three columns
            // may be null.
            ChatResource2(it.string("userUid")!!, it.long("lastUpdated"), it.long("deleted"), it.string("publicDescription"))
        }.firstOrNull()
    }

    override suspend fun insert(user: ChatResource2): Long = db.runQuery {
        // A user who is already stored has their row replaced rather than making the insert fail.
        db.insert(
            "INSERT OR REPLACE INTO chatUsers (userUid,lastUpdated,deleted,publicDescription) VALUES (?,?,?,?)",
            user.userId, user.lastUpdated, user.deleted, user.pub,
        )
    }

    /**
     * Only lastUpdated and publicDescription change, so deleted keeps its stored value.
     */
    override suspend fun update(userId: String, lastUpdated: Long, pub: String): Int = db.runQuery {
        db.write("UPDATE chatUsers SET lastUpdated = ?, publicDescription = ? WHERE userUid = ?", lastUpdated, pub, userId)
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
