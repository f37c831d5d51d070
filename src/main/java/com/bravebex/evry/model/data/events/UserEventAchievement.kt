/*
 * Holds an achievement event parsed by Gson, where each @SerializedName key matches its Kotlin
 * property name, so a property can be renamed without changing the JSON mapping. Besides the
 * shared UserEvent fields, it carries the achievement's name, title, text and preview URL.
 */
package com.bravebex.evry.model.data.events

import com.bravebex.evry.model.data.User
import com.google.gson.annotations.SerializedName

data class UserEventAchievement(
        @SerializedName("id")
        override val id: String,

        @SerializedName("creator")
        override val creator: User,

        @SerializedName("createdTs")
        override val createdTs: Long,

        @SerializedName("isRead")
        override val isRead: Boolean,

        @SerializedName("name")
        val name: String,

        @SerializedName("text")
        val text: String,

        @SerializedName("title")
        val title: String,

        @SerializedName("previewUrl")
        val previewUrl: String,

        @SerializedName("category")
        override val category: String
) : UserEvent
