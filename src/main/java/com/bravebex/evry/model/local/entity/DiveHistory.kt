/*
 * A Room table with one dive per row, keyed by id, holding its text, counters and author. The same
 * fields map to JSON through Gson.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.evry.model.data.ContentMeta
import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

/**
 * The user's fields are stored as columns of this same table with a user_ prefix, so reading the
 * author needs no join. The prefix keeps them apart from this table's own column names.
 * contentMeta is not embedded, so Room needs a type converter for it.
 */
@Entity(tableName = "DiveHistory")
data class DiveHistory(
    @PrimaryKey
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("previewUrl")
    val previewUrl: String,
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("resourceUrl")
    val resourceUrl: String,
    @SerializedName("createdTs")
    val createdTs: Long,
    @SerializedName("pointsCount")
    val pointsCount: Int,
    @SerializedName("replyCount")
    val replyCount: Int,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("contentMeta")
    val contentMeta: ContentMeta?,
    @SerializedName("user")
    @Embedded(prefix = "user_")
    val user: User
)
