/*
 * Gson body for creating a named thread, optionally with initial messages.
 */
package com.bravebex.evry.ai.aisearch.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Omitting messages sends an empty JSON array.
 */
@Keep
data class CreateThreadRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("messages")
    val messages: List<CreateMagicChatMessageRequest> = emptyList()
)
