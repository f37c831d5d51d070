package com.bravebex.chat.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The app resource a chat topic is about.
 */
@Entity(tableName = "chatResource")
data class ChatResource(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "resourceTopicName")
    val topicName: String?,
    @ColumnInfo(name = "resourceTitle")
    val title: String,
    val previewUrl: String,
    val isNotSafe: Boolean,
    val url: String,
) {
    /** The preview image under the name the chat views read. */
    val imageUrl get() = previewUrl
}
