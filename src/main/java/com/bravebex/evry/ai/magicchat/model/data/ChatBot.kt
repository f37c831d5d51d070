/*
 * Gson-mapped record for one chat bot as the remote source returns it; the repository turns each
 * one into an Assistant. Only systemMessage is declared nullable, though Gson can still leave the
 * other fields null if the JSON omits them.
 */
package com.bravebex.evry.ai.magicchat.model.data

import com.google.gson.annotations.SerializedName

data class ChatBot(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("specialization") val specialization: String,
    @SerializedName("categories") val categories: List<String>,
    @SerializedName("instruction") val instruction: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("locales") val locales: List<String>,
    @SerializedName("isPublic") val isPublic: Boolean,
    @SerializedName("knowledges") val knowledges: List<String>,
    @SerializedName("fileIds") val fileIds: List<String>,
    @SerializedName("systemMessage") val systemMessage: String?,
    @SerializedName("isGoogleSearchUse") val isGoogleSearchUse: Boolean,
    @SerializedName("created") val created: String,
)
