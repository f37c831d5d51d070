/*
 * Holds one assistant record as Gson reads it from JSON, with each property bound to an explicit
 * key. Lists carry categories, locales, knowledges and file ids, and createdAt is a numeric Long.
 */
package com.bravebex.evry.ai.summary.settings.aiassistants.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Assistant(
    @SerializedName("id") val id: String,
    @SerializedName("assistantAiId") val assistantAiId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("descriptionRes") val descriptionRes: String,
    @SerializedName("specialization") val specialization: String,
    @SerializedName("categories") val categories: List<String>,
    @SerializedName("instruction") val instruction: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("locales") val locales: List<String>,
    @SerializedName("isPublic") val isPublic: Boolean,
    @SerializedName("knowledges") val knowledges: List<String>,
    @SerializedName("fileIds") val fileIds: List<String>,
    @SerializedName("systemMessage") val systemMessage: String?,
    @SerializedName("isGoogleSearchUse") val isGoogleSearchUse: Boolean,
    @SerializedName("createdAt") val createdAt: Long
)
