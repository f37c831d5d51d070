/*
 * A Room table with one comment per row, keyed by id. Gson names on each field let the same class
 * be read from or written to JSON.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravebex.evry.model.data.ContentMeta
import com.google.gson.annotations.SerializedName

@Entity(tableName = "CommentsHistory")
data class CommentsHistory(
    @PrimaryKey
    @SerializedName("id")
    val id: String,
    @SerializedName("resourceUrl")
    val resourceUrl: String,
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("commentedTime")
    val commentedTime: Long,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("commentTitle")
    val commentTitle: String,
    @SerializedName("previewUrl")
    val previewUrl: String,
    @SerializedName("pointsCount")
    val pointsCount: Int,
    @SerializedName("repliesCount")
    val repliesCount: Int,
    @SerializedName("contentMeta")
    val contentMeta: ContentMeta?
)
