/*
 * Gson body describing one chat message; CreateThreadRequest carries a list of these to send with
 * a new thread.
 */
package com.bravebex.evry.ai.aisearch.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so callers pass every list, empty when unused; created is a plain string
 * whose format the caller chooses.
 */
@Keep
data class CreateMagicChatMessageRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("threadId")
    val threadId: String,
    @SerializedName("sender")
    val sender: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("documents")
    val documents: List<String>,
    @SerializedName("google")
    val google: List<String>,
    @SerializedName("imageUrls")
    val imageUrls: List<String>,
    @SerializedName("templates")
    val templates: List<String>,
    @SerializedName("bulkTemplates")
    val bulkTemplates: List<String>,
    @SerializedName("assistants")
    val assistants: List<String>,
    @SerializedName("followUpQuestions")
    val followUpQuestions: List<String>
)
