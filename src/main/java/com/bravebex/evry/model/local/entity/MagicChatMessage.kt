/*
 * Stores one chat message as a Room row keyed by id and grouped by threadId, together with its
 * search results, image links and follow-up questions.
 */
package com.bravebex.evry.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Room cannot store Date or the three list fields as columns directly, so the database must
 * register type converters for them.
 */
@Entity(tableName = "MagicChatMessage")
data class MagicChatMessage(
    @PrimaryKey
    @SerializedName("id")
    val id: String,
    @SerializedName("threadId")
    val threadId: String,
    @SerializedName("sender")
    val sender: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("created")
    val created: Date,
    @SerializedName("type")
    val type: String,
    @SerializedName("google")
    val google: List<GoogleSearchResult>,
    @SerializedName("imageUrls")
    val imageUrls: List<String>,
    @SerializedName("followUpQuestions")
    val followUpQuestions: List<String>
) {
    /**
     * The empty companion lets other code declare extensions callable as MagicChatMessage.name().
     */
    companion object
}
