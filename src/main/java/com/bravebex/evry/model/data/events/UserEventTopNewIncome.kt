/*
 * Holds one top news summary event that Gson reads from JSON. It carries only the id, creator,
 * timestamp, read flag and category that it overrides, with no field of its own.
 */
package com.bravebex.evry.model.data.events

import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

data class UserEventTopNewIncome(
    @SerializedName("id")
    override val id: String,

    @SerializedName("creator")
    override val creator: User,

    @SerializedName("createdTs")
    override val createdTs: Long,

    @SerializedName("isRead")
    override val isRead: Boolean,

    @SerializedName("category")
    override val category: String,
) : UserEventTopNews
