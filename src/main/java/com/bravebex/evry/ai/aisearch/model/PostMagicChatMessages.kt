/*
 * Wraps a list of UTCHMagicChatMessage entries as a JSON object holding one "messages" array.
 */
package com.bravebex.evry.ai.aisearch.model

import androidx.annotation.Keep
import com.bravebex.evry.model.local.entity.UTCHMagicChatMessage
import com.google.gson.annotations.SerializedName

@Keep
data class PostMagicChatMessages(
    @SerializedName("messages")
    val messages: List<UTCHMagicChatMessage>
)
