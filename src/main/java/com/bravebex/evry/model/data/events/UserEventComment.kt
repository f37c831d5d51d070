/*
 * Holds a comment event parsed by Gson from JSON keys that match the property names. It meets
 * UserEventWithComment by supplying the commented resource and the comment itself. It adds no
 * members beyond those and the shared UserEvent fields.
 */
package com.bravebex.evry.model.data.events

import app.feed.Resource
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.google.gson.annotations.SerializedName

data class UserEventComment(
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
        override val category: String
) : UserEventWithComment
