package com.bravebex.chat.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The app's user behind a chat uid, with the role flags of their subscription.
 */
@Entity(tableName = "chatBravebexUser")
data class ChatBravebexUser(
    @PrimaryKey
    @ColumnInfo(name = "tinodeUid")
    val hashUserId: String,
    val bravebexId: String,
    @ColumnInfo(name = "bravebexDisplayName")
    val fullName: String,
    @ColumnInfo(name = "avatarUrl")
    val imageUrl: String,
    @ColumnInfo(name = "isUserOnline")
    val isOnline: Boolean = false,
    @ColumnInfo(name = "isUserMuted")
    val isMuted: Boolean = false,
    @ColumnInfo(name = "isUserOwner")
    val isOwner: Boolean = false,
    @ColumnInfo(name = "isUserAdmin")
    val isAdmin: Boolean = false,
    @ColumnInfo(name = "isUserManager")
    val isManager: Boolean = false,
    @ColumnInfo(name = "isUserSharer")
    val isSharer: Boolean = false,
    @ColumnInfo(name = "isUserDeleter")
    val isDeleter: Boolean = false,
    @ColumnInfo(name = "isUserJoiner")
    val isJoiner: Boolean = false,
)
