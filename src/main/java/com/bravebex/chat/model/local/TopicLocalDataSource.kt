package com.bravebex.chat.model.local

import android.database.Cursor
import androidx.room.CoroutinesRoom
import com.bravebex.chat.local.ChatDatabase
import com.bravebex.chat.local.dao.flag
import com.bravebex.chat.local.dao.insert
import com.bravebex.chat.local.dao.int
import com.bravebex.chat.local.dao.long
import com.bravebex.chat.local.dao.read
import com.bravebex.chat.local.dao.runQuery
import com.bravebex.chat.local.dao.string
import com.bravebex.chat.local.dao.write
import com.bravebex.chat.model.data.StatusData
import com.bravebex.chat.tinode.tinodesdk.Topic
import com.bravebex.chat.local.entity.ChatTopic
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The stored chat topics (chatTopic) with their message counters, and the counts of a topic's stored
 * messages around a sequence id.
 */
class TopicLocalDataSource(private val database: ChatDatabase) {

    suspend fun findTopic(name: String): ChatTopic? = database.runQuery {
        database.read("SELECT * FROM chatTopic WHERE name = ?", name, row = ::topic).firstOrNull()
    }

    suspend fun getChatTopic(name: String): ChatTopic? = findTopic(name)

    suspend fun getAllTopics(): List<ChatTopic>? = database.runQuery { allTopics() }

    private fun allTopics() = database.read("SELECT * FROM chatTopic ORDER BY lastUsedTime DESC", row = ::topic)

    /** The stored topics, again after each change of the topic table. */
    fun observeTopics(): Flow<List<ChatTopic>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("chatTopic"), Callable { allTopics() })

    /** The stored topic, or null while it is not stored, again after each change of the topic table. */
    fun observeTopic(name: String): Flow<ChatTopic?> =
        CoroutinesRoom.createFlow(database, false, arrayOf("chatTopic"), Callable {
            database.read("SELECT * FROM chatTopic WHERE name = ?", name, row = ::topic).firstOrNull()
        })

    /** Moves the read mark up to seq; true when the topic is stored. */
    suspend fun setReadId(name: String, seq: Int): Boolean = database.runQuery {
        database.write("UPDATE chatTopic SET readId = MAX(readId, ?) WHERE name = ?", seq, name) > 0
    }

    /** Marks every message of the topic read. */
    suspend fun markRead(name: String): Boolean = database.runQuery {
        database.write("UPDATE chatTopic SET readId = chatSequenceId WHERE name = ?", name) > 0
    }

    /** Records that the topic changed now, which brings it to the top of the topic list. */
    suspend fun markUpdated(name: String): Boolean = database.runQuery {
        val now = Date().time
        database.write("UPDATE chatTopic SET updatedTimestamp = ?, lastUsedTime = ? WHERE name = ?", now, now, name) > 0
    }

    suspend fun countMessagesBefore(name: String, seq: Int): Int = countMessages(name, "sequenceId < ?", seq)

    suspend fun countMessagesAfter(name: String, seq: Int): Int = countMessages(name, "sequenceId > ?", seq)

    private suspend fun countMessages(name: String, condition: String, seq: Int): Int = database.runQuery {
        database.read("SELECT COUNT(*) AS amount FROM chatMessages WHERE topicName = ? AND $condition", name, seq) {
            it.int("amount") ?: 0
        }.first()
    }

    /** A new row for the topic, SYNCED when the server already gave it messages, else QUEUED. */
    suspend fun insertTopic(topic: Topic<*, *, *, *>): Long = database.runQuery {
        val now = Date().time
        database.insert(
            "INSERT OR REPLACE INTO chatTopic (name,chatStatus,type,chatTitle,isVisible,createdTimestamp,updatedTimestamp,readId,receivedId,chatSequenceId,maxDeletedId,lastDeletedId,userAccessMode,defaultUserAccessMode,lastUsedTime,minReceivedSequenceId,maxReceivedSequenceId,nextUnsentSequence,tagArray,meTopicCredentials,publicDescription,privateDescription,lastReadingPosition,isAttached,chatIsOnline,chatIsMuted,isOwner,isReader,isWriter,isJoiner,isDeleter,isArchived) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            topic.name, (if (topic.seq > 0) StatusData.SYNCED else StatusData.QUEUED).code, 0, "", 1, now, now,
            topic.read, topic.read, topic.seq, 0, 0, "", "", now, 0, 0, UNSENT_SEQUENCE_START,
            null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        )
    }

    /** Stores the topic's latest sequence id and read mark; true when the topic is stored. */
    suspend fun updateTopic(topic: Topic<*, *, *, *>): Boolean = database.runQuery {
        database.write(
            "UPDATE chatTopic SET chatSequenceId = MAX(chatSequenceId, ?), readId = MAX(readId, ?), chatStatus = ? WHERE name = ?",
            topic.seq, topic.read, StatusData.SYNCED.code, topic.name,
        ) > 0
    }

    suspend fun updateTopics(topics: List<Topic<*, *, *, *>>) {
        topics.forEach { updateTopic(it) }
    }

    /** A topic made on the device gets its server name; its messages move with it. */
    suspend fun updateTempTopic(topic: Topic<*, *, *, *>, newName: String): Boolean = database.runQuery {
        database.write("UPDATE chatMessages SET topicName = ? WHERE topicName = ?", newName, topic.name)
        database.write("UPDATE chatTopic SET name = ?, chatStatus = ? WHERE name = ?", newName, StatusData.SYNCED.code, topic.name) > 0
    }

    /** Hands out the topic's next sequence id for a message not sent yet, and counts it as used. */
    suspend fun getNextUnsentSequence(name: String): Int = database.runQuery {
        val next = database.read("SELECT nextUnsentSequence FROM chatTopic WHERE name = ?", name) {
            it.int("nextUnsentSequence")
        }.firstOrNull() ?: UNSENT_SEQUENCE_START
        database.write("UPDATE chatTopic SET nextUnsentSequence = ? WHERE name = ?", next + 1, name)
        next
    }

    /** Widens the stored range of received ids to seq and moves the latest id and time forward. */
    suspend fun updateTopicWhenMessageReceived(topic: Topic<*, *, *, *>, timestamp: Date?, seq: Int): Boolean = database.runQuery {
        database.write(
            "UPDATE chatTopic SET chatSequenceId = MAX(chatSequenceId, ?), maxReceivedSequenceId = MAX(maxReceivedSequenceId, ?), " +
                "minReceivedSequenceId = CASE WHEN minReceivedSequenceId = 0 OR minReceivedSequenceId > ? THEN ? ELSE minReceivedSequenceId END, " +
                "updatedTimestamp = MAX(IFNULL(updatedTimestamp, 0), ?), lastUsedTime = ? WHERE name = ?",
            seq, seq, seq, seq, timestamp?.time ?: 0L, Date().time, topic.name,
        ) > 0
    }

    /**
     * Records the deletion id; when the deleted range low..hi starts at or below the lowest stored
     * id, the lowest stored id moves up to hi.
     */
    suspend fun updateTopicWhenMessageDeleted(topic: Topic<*, *, *, *>, delId: Int, low: Int, hi: Int): Boolean = database.runQuery {
        database.write(
            "UPDATE chatTopic SET maxDeletedId = MAX(maxDeletedId, ?), lastDeletedId = ?, " +
                "minReceivedSequenceId = CASE WHEN ? <= minReceivedSequenceId AND ? > minReceivedSequenceId THEN ? ELSE minReceivedSequenceId END WHERE name = ?",
            delId, delId, low, hi, hi, topic.name,
        ) > 0
    }

    suspend fun deleteTopic(name: String) {
        database.runQuery { database.write("DELETE FROM chatTopic WHERE name = ?", name) }
    }

    fun clearTopics() {
        database.write("DELETE FROM chatTopic")
    }

    private fun topic(cursor: Cursor) = ChatTopic(
        name = cursor.string("name")!!,
        chatStatus = StatusData.fromCode(cursor.int("chatStatus")),
        type = cursor.int("type") ?: 0,
        chatTitle = cursor.string("chatTitle").orEmpty(),
        isVisible = cursor.flag("isVisible") ?: false,
        createdTimestamp = cursor.long("createdTimestamp") ?: 0,
        updatedTimestamp = cursor.long("updatedTimestamp"),
        readId = cursor.int("readId") ?: 0,
        receivedId = cursor.int("receivedId") ?: 0,
        chatSequenceId = cursor.int("chatSequenceId") ?: 0,
        maxDeletedId = cursor.int("maxDeletedId") ?: 0,
        lastDeletedId = cursor.int("lastDeletedId") ?: 0,
        userAccessMode = cursor.string("userAccessMode").orEmpty(),
        defaultUserAccessMode = cursor.string("defaultUserAccessMode").orEmpty(),
        lastUsedTime = cursor.long("lastUsedTime") ?: 0,
        minReceivedSequenceId = cursor.int("minReceivedSequenceId") ?: 0,
        maxReceivedSequenceId = cursor.int("maxReceivedSequenceId") ?: 0,
        nextUnsentSequence = cursor.int("nextUnsentSequence") ?: 0,
        tagArray = cursor.string("tagArray"),
        meTopicCredentials = cursor.string("meTopicCredentials"),
        publicDescription = cursor.string("publicDescription"),
        privateDescription = cursor.string("privateDescription"),
        lastReadingPosition = cursor.int("lastReadingPosition") ?: 0,
        isAttached = cursor.flag("isAttached") ?: false,
        chatIsOnline = cursor.flag("chatIsOnline") ?: false,
        chatIsMuted = cursor.flag("chatIsMuted") ?: false,
        isOwner = cursor.flag("isOwner") ?: false,
        isReader = cursor.flag("isReader") ?: false,
        isWriter = cursor.flag("isWriter") ?: false,
        isJoiner = cursor.flag("isJoiner") ?: false,
        isDeleter = cursor.flag("isDeleter") ?: false,
        isArchived = cursor.flag("isArchived") ?: false,
    )

    private companion object {
        /** Messages not sent yet get sequence ids from here up, above any id the server gives. */
        const val UNSENT_SEQUENCE_START = 2_000_000_000
    }
}
