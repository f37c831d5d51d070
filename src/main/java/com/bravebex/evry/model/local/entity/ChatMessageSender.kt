/*
 * Identifies a chat message's author, user or assistant, with a string key.
 */
package com.bravebex.evry.model.local.entity

import com.google.gson.annotations.SerializedName

enum class ChatMessageSender(
    @SerializedName("key")
    val key: String,
) {
    USER("user"),
    ASSISTANT("assistant"),
}
