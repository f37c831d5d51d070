/*
 * Pairs a summary string with the id and creation Date of the last synced message, all read and
 * written by Gson under the annotated keys.
 */
package com.bravebex.evry.ai.magicchat.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class IMagicChatThreadSummarySyncInfo(
    @SerializedName("lastSyncedMessageId")
    val lastSyncedMessageId: String,
    @SerializedName("lastSyncedMessageCreated")
    val lastSyncedMessageCreated: Date,
    @SerializedName("summary")
    val summary: String
)
