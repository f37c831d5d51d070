/*
 * Stores an unsent review in the Room ReviewDraft table, at most one per resourceId; it is a plain
 * class, not a data class, so it has no generated equals or copy.
 */
package com.bravebex.evry.model.data.comments

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "ReviewDraft")
class ReviewDraft(
    @SerializedName("resourceId")
    @PrimaryKey
    val resourceId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("createdTs")
    val createdTs: Long
)
