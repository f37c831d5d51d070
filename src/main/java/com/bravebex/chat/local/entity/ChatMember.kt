package com.bravebex.chat.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.chat.model.data.StatusData

/**
 * A user's subscription to a topic, keyed by "user:topic".
 */
@Entity(tableName = "chatSubscriptions")
data class ChatMember(
    @PrimaryKey
    @ColumnInfo(name = "localId")
    val id: String,
    @ColumnInfo(name = "topicName")
    val chatId: String,
    @ColumnInfo(name = "userUid")
    val userId: String,
    @ColumnInfo(name = "isOnline")
    val online: Boolean,
    val status: StatusData,
    @ColumnInfo(name = "userAccessMode")
    val acs: String,
    @ColumnInfo(name = "updatedTimestamp")
    val updated: Long,
    @ColumnInfo(name = "deletedTimestamp")
    val inSync: Boolean?,
    @ColumnInfo(name = "readId")
    val read: Int,
    @ColumnInfo(name = "receivedId")
    val recv: Int,
    @ColumnInfo(name = "maxDeletedId")
    val clear: Int,
    @ColumnInfo(name = "lastSeenTimestamp")
    val seenWhen: Long?,
    @ColumnInfo(name = "lastSeenUserAgent")
    val seenUa: String?,
)
