/*
 * Holds one outgoing chat request that Gson turns into JSON, using the key set by each
 * @SerializedName annotation.
 */
package com.bravebex.evry.ai.magicchat.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatRequest(
    @SerializedName("message")
    val message: String,
    @SerializedName("realRequestMessage")
    val realRequestMessage: String?,
    @SerializedName("context")
    val context: String?,
    @SerializedName("assistantId")
    val assistantId: String?,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("resourceId")
    val resourceId: String?,
    @SerializedName("resourceUrl")
    val resourceUrl: String?,
    @SerializedName("resourceTitle")
    val resourceTitle: String?,
    @SerializedName("resourceImage")
    val resourceImage: String?,
    @SerializedName("buildType")
    val buildType: String,
)
