/*
 * Records a user's chat thread in the Room table ThreadInfo, keyed by threadId.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The resource fields and magicChatThreadId are nullable, so a thread needs no linked resource.
 * Room stores createdAt, a Date, only through a type converter.
 */
@Entity(tableName = "ThreadInfo")
data class ThreadInfo(
    @SerializedName("threadId") @PrimaryKey val threadId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("resourceId") val resourceId: String?,
    @SerializedName("resourceUrl") val resourceUrl: String?,
    @SerializedName("resourceTitle") val resourceTitle: String?,
    @SerializedName("magicChatThreadId") val magicChatThreadId: String?,
    @SerializedName("createdAt") val createdAt: Date
)
