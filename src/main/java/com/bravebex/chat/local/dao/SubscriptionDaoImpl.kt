/*
 * Implements SubscriptionDao by hand with the DaoStatements helpers. Rows come in through member
 * and go out through columns, and both map entity fields to differently named columns: chatId to
 * topicName, inSync to deletedTimestamp, read to readId, recv to receivedId and clear to
 * maxDeletedId. status passes through Converters in each direction.
 */
package com.bravebex.chat.local.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.bravebex.chat.local.util.Converters
import com.bravebex.chat.local.entity.ChatMember
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room implementation of SubscriptionDao over chatSubscriptions.
 */
class SubscriptionDaoImpl(private val db: RoomDatabase) : SubscriptionDao {
    private val converters = Converters()

    override suspend fun getByTopic(topic: String): List<ChatMember> = db.runQuery {
        db.read("SELECT * FROM chatSubscriptions WHERE topicName = ?", topic, row = ::member)
    }

    /**
     * Room re-runs this read whenever chatSubscriptions is invalidated, so each write to the table
     * yields a fresh list.
     */
    override fun observeByTopic(topic: String): Flow<List<ChatMember>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("chatSubscriptions"), Callable {
            db.read("SELECT * FROM chatSubscriptions WHERE topicName = ?", topic, row = ::member)
        })

    override suspend fun getByKey(key: String): ChatMember? = db.runQuery {
        db.read("SELECT * FROM chatSubscriptions WHERE localId = ?", key, row = ::member).firstOrNull()
    }

    /**
     * OR REPLACE means a subscription with an existing localId replaces the stored one; returns
     * its rowid.
     */
    override suspend fun insert(entity: ChatMember): Long = db.runQuery {
        db.insert(
            "INSERT OR REPLACE INTO chatSubscriptions (localId,topicName,userUid,isOnline,status,userAccessMode,updatedTimestamp,deletedTimestamp,readId,receivedId,maxDeletedId,lastSeenTimestamp,lastSeenUserAgent) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
            *columns(entity),
        )
    }

    /**
     * entity.id is appended for the WHERE, so the row is found by its current localId; 0 means
     * none matched.
     */
    override suspend fun update(entity: ChatMember): Int = db.runQuery {
        db.write(
            "UPDATE OR ABORT chatSubscriptions SET localId=?,topicName=?,userUid=?,isOnline=?,status=?,userAccessMode=?,updatedTimestamp=?,deletedTimestamp=?,readId=?,receivedId=?,maxDeletedId=?,lastSeenTimestamp=?,lastSeenUserAgent=? WHERE localId=?",
            *columns(entity), entity.id,
        )
    }

    /**
     * The Boolean binds as 1 or 0 into deletedTimestamp on every row, and member reads it back
     * through flag.
     */
    override suspend fun resetSyncStatus(value: Boolean) = db.runQuery {
        db.write("UPDATE chatSubscriptions SET deletedTimestamp = ?", value)
        Unit
    }

    override suspend fun updateRead(key: String, readId: Int): Int = db.runQuery {
        db.write("UPDATE chatSubscriptions SET readId = ? WHERE localId = ?", readId, key)
    }

    override suspend fun updateReceived(key: String, receivedId: Int): Int = db.runQuery {
        db.write("UPDATE chatSubscriptions SET receivedId = ? WHERE localId = ?", receivedId, key)
    }

    override suspend fun deleteByKey(key: String): Int = db.runQuery {
        db.write("DELETE FROM chatSubscriptions WHERE localId = ?", key)
    }

    /**
     * The explicit Unit drops write's row count, so the override returns Unit.
     */
    override suspend fun deleteByTopic(topic: String) = db.runQuery {
        db.write("DELETE FROM chatSubscriptions WHERE topicName = ?", topic)
        Unit
    }

    /**
     * Runs directly on the calling thread, not through runQuery.
     */
    override fun deleteAll() {
        db.write("DELETE FROM chatSubscriptions")
    }

    /**
     * Thirteen values in the order of the insert column list and the update SET list.
     */
    private fun columns(entity: ChatMember): Array<Any?> = arrayOf(
        entity.id, entity.chatId, entity.userId, entity.online, converters.statusToCode(entity.status), entity.acs, entity.updated,
        entity.inSync, entity.read, entity.recv, entity.clear, entity.seenWhen, entity.seenUa,
    )

    /**
     * localId, topicName, userUid, isOnline, userAccessMode, updatedTimestamp, readId, receivedId
     * and maxDeletedId must be non-null, or the !! throws. deletedTimestamp and the two lastSeen
     * columns may be NULL.
     */
    private fun member(cursor: Cursor) = ChatMember(
        cursor.string("localId")!!, cursor.string("topicName")!!, cursor.string("userUid")!!, cursor.flag("isOnline")!!,
        converters.codeToStatus(cursor.int("status")), cursor.string("userAccessMode")!!, cursor.long("updatedTimestamp")!!,
        cursor.flag("deletedTimestamp"), cursor.int("readId")!!, cursor.int("receivedId")!!, cursor.int("maxDeletedId")!!,
        cursor.long("lastSeenTimestamp"), cursor.string("lastSeenUserAgent"),
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
