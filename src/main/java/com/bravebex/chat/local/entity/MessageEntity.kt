package com.bravebex.chat.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.chat.model.data.StatusData

/**
 * A chat message row. A deletion marker has no content, and its sequenceId..highRange is the
 * deleted range.
 */
@Entity(tableName = "chatMessages")
data class MessageEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "localMessageId")
    val id: Long = 0,
    val topicName: String,
    val status: StatusData,
    @ColumnInfo(name = "senderUid")
    val userId: String?,
    val timestamp: Long?,
    val sequenceId: Int,
    val highRange: Int?,
    val deletionId: Int?,
    @ColumnInfo(name = "header")
    val head: String?,
    val content: String?,
) {
    /**
     * The message under the names the chat model uses: text is the topic, from the sender, ts the
     * time, seq the sequence id, localId a deletion marker's range end and serverId its deletion id.
     */
    constructor(status: StatusData, topicName: String, from: String?, ts: Long?, seq: Int, localId: Int?, serverId: Int?, head: String?, content: String?) :
        this(0, topicName, status, from, ts, seq, localId, serverId, head, content)

    val text get() = topicName
    val from get() = userId
    val ts get() = timestamp
    val seq get() = sequenceId
    val localId get() = highRange
    val serverId get() = deletionId
}
