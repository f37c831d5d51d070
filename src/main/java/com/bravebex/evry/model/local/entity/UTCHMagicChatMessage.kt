package com.bravebex.evry.model.local.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A chat message as posted to the server: created is a UTC timestamp string.
 */
@Keep
data class UTCHMagicChatMessage(
    @SerializedName("id")
    val id: String,
    @SerializedName("threadId")
    val threadId: String,
    @SerializedName("sender")
    val sender: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("google")
    val google: List<GoogleSearchResult>,
    @SerializedName("imageUrls")
    val imageUrls: List<String>,
    @SerializedName("followUpQuestions")
    val followUpQuestions: List<String>
)
