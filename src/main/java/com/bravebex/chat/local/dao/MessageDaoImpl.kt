/*
 * Implements MessageDao by hand on top of the DaoStatements helpers. Suspend methods wrap their
 * SQL in runQuery, map rows through message and write entities through columns, with status
 * converted by Converters in both directions. getMessagesWithSenderFlow re-queries whenever either
 * joined table changes. deleteOrMarkDeleted runs the interface's own body inside one Room
 * transaction.
 */
package com.bravebex.chat.local.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteQuery
import com.bravebex.chat.local.util.Converters
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.local.entity.ChatBravebexUser
import com.bravebex.chat.local.entity.MessageEntity
import com.bravebex.chat.local.entity.MessageView
import com.bravebex.chat.local.entity.RawQueryResult
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room implementation of MessageDao over chatMessages.
 */
class MessageDaoImpl(private val db: RoomDatabase) : MessageDao {
    private val converters = Converters()

    /**
     * nullif turns an id of 0 into NULL, so a message not yet stored does not bind 0 as its key.
     * OR REPLACE lets an existing id overwrite its row, and the result is the inserted rowid.
     */
    override suspend fun insert(message: MessageEntity): Long = db.runQuery {
        db.insert(
            "INSERT OR REPLACE INTO chatMessages (localMessageId,topicName,status,senderUid,timestamp,sequenceId,highRange,deletionId,header,content) VALUES (nullif(?,0),?,?,?,?,?,?,?,?,?)",
            *columns(message),
        )
    }

    override suspend fun getMessageBySequenceId(topicName: String, sequenceId: Int): MessageEntity? = db.runQuery {
        db.read("SELECT * FROM chatMessages WHERE topicName=? AND sequenceId=?", topicName, sequenceId, row = ::message).firstOrNull()
    }

    override suspend fun getLocalMessageId(topicName: String, sequenceId: Int): Long? = db.runQuery {
        // Returns null both when no row matches and when the matched row's localMessageId is NULL,
        // since read ends its list at a null mapped value.
        db.read("SELECT localMessageId FROM chatMessages WHERE topicName=? AND sequenceId=?", topicName, sequenceId) { it.long("localMessageId") }.firstOrNull()
    }

    /**
     * message.id is appended after the ten SET values to fill the WHERE, so the row is found by
     * its current id; returns 0 when no row has that id.
     */
    override suspend fun update(message: MessageEntity): Int = db.runQuery {
        db.write(
            "UPDATE OR ABORT chatMessages SET localMessageId=?,topicName=?,status=?,senderUid=?,timestamp=?,sequenceId=?,highRange=?,deletionId=?,header=?,content=? WHERE localMessageId=?",
            *columns(message), message.id,
        )
    }

    /**
     * The query must select minRange and maxRange, or the accessors throw. NULL values read as 0,
     * and an empty result gives null.
     */
    override suspend fun executeRawQuery(query: SupportSQLiteQuery): RawQueryResult? = db.runQuery {
        db.query(query).use { cursor ->
            if (cursor.moveToFirst()) RawQueryResult(cursor.int("minRange") ?: 0, cursor.int("maxRange") ?: 0) else null
        }
    }

    /**
     * The query binds its own arguments to the compiled statement; the result is the count of
     * changed rows.
     */
    override suspend fun executeRawUpdate(query: SupportSQLiteQuery): Int? = db.runQuery {
        db.compileStatement(query.sql).also { query.bindTo(it) }.executeUpdateDelete()
    }

    /**
     * withTransaction makes every statement the default body runs commit or roll back together.
     */
    override suspend fun deleteOrMarkDeleted(
        queryBySequence: SupportSQLiteQuery,
        queryByTimestamp: SupportSQLiteQuery,
        queryMarkDeleted: SupportSQLiteQuery,
        deleteMessage: MessageEntity
    ) = db.withTransaction { super.deleteOrMarkDeleted(queryBySequence, queryByTimestamp, queryMarkDeleted, deleteMessage) }

    override suspend fun getMessagesByStatusOrderedByTimestamp(topicName: String, status: StatusData): List<MessageEntity?>? = db.runQuery {
        db.read("SELECT * FROM chatMessages WHERE topicName=? AND status=? ORDER BY timestamp", topicName, status.code, row = ::message)
    }

    override suspend fun getMessagesByStatus(topicName: String, status: StatusData): List<MessageEntity?>? = db.runQuery {
        db.read("SELECT * FROM chatMessages WHERE topicName=? AND status=? ORDER BY sequenceId", topicName, status.code, row = ::message)
    }

    /**
     * createFlow re-runs the read each time Room invalidates either listed table, so edits to
     * messages or to sender rows both emit a new list.
     */
    override fun getMessagesWithSenderFlow(topicName: String): Flow<List<MessageView>?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("chatMessages", "chatBravebexUser"), Callable<List<MessageView>?> {
            // The LEFT JOIN keeps messages with no matching sender. Their tinodeUid reads as NULL,
            // which gives them a null user. The highest sequenceId comes first.
            db.read(
                "SELECT m.*, c.* FROM chatMessages AS m LEFT JOIN chatBravebexUser AS c ON m.senderUid = c.tinodeUid WHERE m.topicName = ? ORDER BY m.sequenceId DESC",
                topicName,
            ) { MessageView(message(it), if (it.string("tinodeUid") == null) null else bravebexUser(it)) }
        })

    /**
     * Not a suspend function, so the delete runs on the calling thread.
     */
    override fun deleteAll() {
        db.write("DELETE FROM chatMessages")
    }

    override suspend fun deleteByTopic(topicName: String) = db.runQuery {
        db.write("DELETE FROM chatMessages WHERE topicName=?", topicName)
        Unit
    }

    /**
     * Sets only status, timestamp and sequenceId on the row with this local id, and returns rows
     * updated.
     */
    override suspend fun updateStatus(localMessageId: Long, timestamp: Long, sequenceId: Int, status: StatusData): Int = db.runQuery {
        db.write("UPDATE chatMessages SET status=?, timestamp=?, sequenceId=? WHERE localMessageId=?", status.code, timestamp, sequenceId, localMessageId)
    }

    override suspend fun getMessageById(localMessageId: Long): MessageEntity? = db.runQuery {
        db.read("SELECT * FROM chatMessages WHERE localMessageId=?", localMessageId, row = ::message).firstOrNull()
    }

    /**
     * Positions line up with both the INSERT column list and the UPDATE SET list; status is stored
     * as its code.
     */
    private fun columns(message: MessageEntity): Array<Any?> = arrayOf(
        message.id, message.topicName, converters.statusToCode(message.status), message.userId, message.timestamp,
        message.sequenceId, message.highRange, message.deletionId, message.head, message.content,
    )

    /**
     * localMessageId, topicName and sequenceId are asserted non-null, so a NULL in any of them
     * throws; status is passed to codeToStatus even when it is NULL.
     */
    private fun message(cursor: Cursor) = MessageEntity(
        cursor.long("localMessageId")!!, cursor.string("topicName")!!, converters.codeToStatus(cursor.int("status")),
        cursor.string("senderUid"), cursor.long("timestamp"), cursor.int("sequenceId")!!, cursor.int("highRange"),
        cursor.int("deletionId"), cursor.string("header"), cursor.string("content"),
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/**
 * Reads a chatBravebexUser row, also from a join that selects its columns.
 */
internal fun bravebexUser(cursor: Cursor) = ChatBravebexUser(
    cursor.string("tinodeUid")!!, cursor.string("bravebexId")!!, cursor.string("bravebexDisplayName")!!, cursor.string("avatarUrl")!!,
    cursor.flag("isUserOnline")!!, cursor.flag("isUserMuted")!!, cursor.flag("isUserOwner")!!, cursor.flag("isUserAdmin")!!,
    cursor.flag("isUserManager")!!, cursor.flag("isUserSharer")!!, cursor.flag("isUserDeleter")!!, cursor.flag("isUserJoiner")!!,
)
