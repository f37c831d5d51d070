/*
 * Holds a follow event parsed by Gson. targetUser is read from the JSON key "target", so the
 * property can be renamed but the key must stay. isAccepted is the one var, so callers can change
 * the accepted state on this instance after parsing.
 */
package com.bravebex.evry.model.data.events

import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

data class UserEventFollower(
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

        @SerializedName("isAccepted")
        var isAccepted: Boolean,

        @SerializedName("category")
        override val category: String
) : UserEvent
