/*
 * Holds one resource watch event that Gson reads from JSON, with the watched resource and a
 * watchCount.
 */
package com.bravebex.evry.model.data.events

import app.feed.Resource
import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

/**
 * Code that handles this only as UserEventWithResource sees the resource but not watchCount.
 */
data class UserEventResourceWatch(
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

    @SerializedName("watchCount")
    val watchCount: Int,

    @SerializedName("category")
    override val category: String,
) : UserEventWithResource
