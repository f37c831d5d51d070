/*
 * Holds one reply event that Gson reads from JSON, with the resource and the comment. It has the
 * same fields and JSON keys as UserEventMention, so the class Gson is asked for decides which one
 * gets built.
 */
package com.bravebex.evry.model.data.events

import app.feed.Resource
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.annotations.SerializedName

data class UserEventReply(
    @SerializedName("id")
    override val id: String,

    @SerializedName("creator")
    override val creator: User,

    @SerializedName("createdTs")
    override val createdTs: Long,

    @SerializedName("isRead")
    override val isRead: Boolean,

    @SerializedName("resource")
    override val resource: Resource,

    @SerializedName("comment")
    override val comment: Comment,

    @SerializedName("category")
    override val category: String,
) : UserEventWithComment
