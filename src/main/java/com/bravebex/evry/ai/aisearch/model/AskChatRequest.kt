/*
 * Gson request body carrying a chat message, the target assistant, generation settings and
 * optional image and file lists.
 */
package com.bravebex.evry.ai.aisearch.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Callers must supply message, assistantId and requestParams; promptType defaults to main and both
 * lists default to empty.
 */
@Keep
data class AskChatRequest(
    @SerializedName("message")
    val message: String,
    @SerializedName("promptType")
    val promptType: String = "main",
    @SerializedName("assistantId")
    val assistantId: String,
    @SerializedName("requestParams")
    val requestParams: GenerationCommonRequestParams,
    @SerializedName("imageUrls")
    val imageUrls: List<String> = emptyList(),
    @SerializedName("files")
    val files: List<String> = emptyList()
)
