/*
 * Holds one reaction event that Gson reads from JSON, pairing the resource with reactionType.
 * reactionType is a plain string, so any value the JSON sends is accepted without a check.
 */
package com.bravebex.evry.model.data.events

import app.feed.Resource
import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

data class UserEventReaction(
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

    @SerializedName("reactionType")
    val reactionType: String,

    @SerializedName("category")
    override val category: String,
) : UserEventWithResource
