/*
 * Gson request body naming the assistant to switch a thread to.
 */
package com.bravebex.evry.ai.aisearch.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChangeAssistantInThreadRequest(
    @SerializedName("assistantId")
    val assistantId: String
)
