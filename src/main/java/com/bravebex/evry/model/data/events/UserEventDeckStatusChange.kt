/*
 * Holds a deck status change event parsed by Gson. It pairs the shared event fields with the
 * affected deck (a Feed), a status string and a reason. dateTs is a timestamp separate from
 * createdTs, so display code must choose which one it shows.
 */
package com.bravebex.evry.model.data.events

import com.bravebex.evry.model.data.Feed
import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

data class UserEventDeckStatusChange(
        @SerializedName("id")
        override val id: String,

        @SerializedName("creator")
        override val creator: User,

        @SerializedName("createdTs")
        override val createdTs: Long,

        @SerializedName("isRead")
        override val isRead: Boolean,

        @SerializedName("deck")
        val deck: Feed,

        @SerializedName("status")
        val status: String,

        @SerializedName("reason")
        val reason: String,

        @SerializedName("dateTs")
        val dateTs: Long,

        @SerializedName("category")
        override val category: String
) : UserEvent
