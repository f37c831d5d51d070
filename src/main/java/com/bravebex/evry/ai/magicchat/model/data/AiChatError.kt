/*
 * Error carried inside a stream frame; code and message both default to null when absent.
 */
package com.bravebex.evry.ai.magicchat.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatError(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
)
