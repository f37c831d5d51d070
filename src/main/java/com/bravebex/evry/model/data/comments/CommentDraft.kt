/*
 * Stores an unsent comment in the Room CommentDraft table, keyed by resourceId so there is at most
 * one draft per resource. Besides its own title and text, it keeps the id, text and author of the
 * comment being replied to.
 */
package com.bravebex.evry.model.data.comments

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "CommentDraft")
data class CommentDraft(
    @SerializedName("resourceId")
    @PrimaryKey
    val resourceId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean,
    @SerializedName("reactionType")
    val reactionType: String,
    @SerializedName("replyCommentId")
    val replyCommentId: String,
    @SerializedName("replyCommentText")
    val replyCommentText: String,
    @SerializedName("replyUserId")
    val replyUserId: String,
    @SerializedName("replyUserName")
    val replyUserName: String,
    @SerializedName("createdTs")
    val createdTs: Long
)
