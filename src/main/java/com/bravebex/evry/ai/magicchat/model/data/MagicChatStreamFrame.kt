/*
 * Parses one frame of a streamed chat reply, which may carry a text delta, full messages, search
 * results, follow-up questions or an error.
 */
package com.bravebex.evry.ai.magicchat.model.data

import com.bravebex.evry.model.local.entity.GoogleSearchResult
import com.bravebex.evry.model.local.entity.MagicChatMessage
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor, and keys missing
 * from the JSON stay null under Gson.
 */
data class MagicChatStreamFrame(
    @SerializedName("messageDelta")
    val messageDelta: String? = null,
    @SerializedName("userMessage")
    val userMessage: MagicChatMessage? = null,
    @SerializedName("assistantMessage")
    val assistantMessage: MagicChatMessage? = null,
    @SerializedName("google")
    val google: List<GoogleSearchResult>? = null,
    @SerializedName("followUpQuestions")
    val followUpQuestions: List<String>? = null,
    @SerializedName("error")
    val error: AiChatError? = null
)
