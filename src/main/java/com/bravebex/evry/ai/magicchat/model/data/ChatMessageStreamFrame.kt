/*
 * One streamed reply frame: a partial messageDelta, a whole message or an error, each null when
 * the JSON omits it.
 */
package com.bravebex.evry.ai.magicchat.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatMessageStreamFrame(
    @SerializedName("messageDelta") val messageDelta: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: AiChatError? = null,
)
