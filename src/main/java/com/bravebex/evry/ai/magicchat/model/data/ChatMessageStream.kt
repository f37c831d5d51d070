/*
 * Gson envelope whose data field holds one streamed chat frame.
 */
package com.bravebex.evry.ai.magicchat.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatMessageStream(
    @SerializedName("data") val data: ChatMessageStreamFrame,
)
