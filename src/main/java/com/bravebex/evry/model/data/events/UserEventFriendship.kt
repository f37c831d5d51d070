/*
 * Holds one friendship event that Gson reads from JSON, with each SerializedName giving the JSON
 * key. The other user arrives under the key target, not targetUser.
 */
package com.bravebex.evry.model.data.events

import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

data class UserEventFriendship(
    @SerializedName("id")
    override val id: String,

    @SerializedName("creator")
    override val creator: User,

    @SerializedName("createdTs")
    override val createdTs: Long,

    @SerializedName("isRead")
    override val isRead: Boolean,

    @SerializedName("target")
    val targetUser: User,

    @SerializedName("category")
    override val category: String,
) : UserEvent
