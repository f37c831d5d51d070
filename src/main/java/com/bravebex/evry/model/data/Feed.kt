/*
 * Models a feed read from JSON, with its publicity data flattened into the same Room row through
 * @Embedded and a title that can be swapped for localized text.
 */
package com.bravebex.evry.model.data

import android.content.Context
import androidx.room.Embedded
import androidx.room.PrimaryKey
import com.bravebex.evry.StringResourceIds
import com.google.gson.annotations.SerializedName

/**
 * Two properties read differently named JSON keys: referencesCount comes from
 * "referringDecksCount" and referredDecks from "referredDeckIds".
 */
data class Feed(
    @PrimaryKey
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("owner") val owner: User?,
    @SerializedName("sourceIds") val sourceIds: List<String>,
    @Embedded
    @SerializedName("publicity") val publicity: FeedPublicity,
    @SerializedName("type") val type: String,
    @SerializedName("subType") val subType: String,
    @SerializedName("category") val category: String,
    @SerializedName("referringDecksCount") val referencesCount: Int,
    @SerializedName("referredDeckIds") val referredDecks: List<String>,
    @SerializedName("isHidden") val isHidden: Boolean,
    @SerializedName("feedUrl") val feedUrl: String
) {
    companion object
    
    /**
     * Only feeds whose type is exactly "user_default" are checked against the known default
     * titles.
     */
    fun getDisplayTitle(context: Context): String = if (type == "user_default") {
        // Titles must match exactly. "Popular with Your Friends" and "Trending Everywhere" both
        // resolve to the same trending string, and any other title is returned unchanged.
        when (title) {
            "Discuss" -> context.getString(StringResourceIds.flat_feed_discuss_title)
            "Followed" -> context.getString(StringResourceIds.flat_feed_followed_title)
            "Popular with Your Friends",
            "Trending Everywhere" -> context.getString(StringResourceIds.flat_feed_trending_title)
            else -> title
        }
    } else {
        title
    }
}
