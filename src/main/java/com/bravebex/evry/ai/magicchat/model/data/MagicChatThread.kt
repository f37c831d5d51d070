/*
 * Describes one chat thread as exchanged in JSON through Gson, with its owner, name, type,
 * timestamps, assistant id and summary sync state.
 */
package com.bravebex.evry.ai.magicchat.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class MagicChatThread(
    @SerializedName("id")
    val id: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("created")
    val created: Date,
    @SerializedName("updated")
    val updated: Date,
    @SerializedName("assistantId")
    val assistantId: String,
    @SerializedName("summarySyncInfo")
    val summarySyncInfo: IMagicChatThreadSummarySyncInfo
) {
    /**
     * CHAT is upper case and ASSISTANT's value is lower case, so comparisons of type against these
     * exact strings must use the constants as written.
     */
    companion object {
        const val CHAT = "CHAT"
        const val ASSISTANT = "assistant"
    }
}
