package com.bravebex.chat.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chat user's stored record: its public data serialized, with the time it was last updated.
 */
@Entity(tableName = "chatUsers")
data class ChatResource2(
    @PrimaryKey
    @ColumnInfo(name = "userUid")
    val userId: String,
    val lastUpdated: Long?,
    val deleted: Long?,
    @ColumnInfo(name = "publicDescription")
    val pub: String?,
)
