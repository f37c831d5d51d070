/*
 * Holds one comment both as a Gson-parsed network object and as a row of the Room Comment table.
 * The user's and the social data's fields are flattened into columns prefixed user_ and
 * socialData_. Mentions are not stored: a new parser rebuilds them from the text on each access.
 */
package com.bravebex.evry.model.data.comments

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.mentions.MentionParser

import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

/**
 * Because socialData is a nullable embedded field, Room reads it back as null when all its
 * socialData_ columns are null, so a null myVote comes back as no social data at all.
 */
@Entity(tableName = "Comment")
data class Comment(
    @SerializedName("id")
    @PrimaryKey
    val id: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("parentId")
    val parentId: String,
    @SerializedName("reactionType")
    val reactionType: String?,
    @SerializedName("user")
    @Embedded(prefix = "user_")
    val user: User,
    @SerializedName("isDeleted")
    val isDeleted: Boolean,
    @SerializedName("createdTs")
    val createdTs: Long,
    @SerializedName("replyCount")
    val replyCount: Int,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("replyIds")
    val replyIds: ArrayList<String>,
    @SerializedName("status")
    val status: Int,
    @SerializedName("score")
    val score: Int,
    @SerializedName("isAnonymous")
    val isAnonymous: Boolean,
    @SerializedName("isOwner")
    val isOwner: Boolean,
    @SerializedName("socialData")
    @Embedded(prefix = "socialData_")
    val socialData: CommentSocialData?,
    @SerializedName("localId")
    val localId: String?,
    @SerializedName("commentTitle")
    val commentTitle: String,
    @SerializedName("isFeatured")
    val isFeatured: Boolean
) {
    /**
     * The users mentioned in the text as [name](evry://user/id) links, first to last. It has no
     * backing field, so Room and Gson leave it out.
     */
    val mentions: List<MentionParser.Mention> get() = MentionParser().findMentions(text)
}
