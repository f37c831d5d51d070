/*
 * Describes a feed deck and maps its raw title to what the UI shows. "Followed" gets its own
 * localized title and description, the three trending titles all share one trending title and
 * description, and any other title is shown as is.
 */
package com.bravebex.evry.model.data

import android.content.Context

import com.bravebex.evry.StringResourceIds

interface FeedDeck {
    val id: String
    val title: String
    val isFollowed: Boolean
    val isDiscussable: Boolean

    // Decks that show trending content share the trending title and description
    fun isTrending(): Boolean {
        return title == "Discuss" || title == "Popular with Your Friends" || title == "Trending Everywhere"
    }

    fun getDisplayTitle(context: Context): String {
        return when (title) {
            "Followed" -> context.getString(StringResourceIds.flat_feed_followed_title)
            "Discuss",
            "Popular with Your Friends",
            "Trending Everywhere" -> context.getString(StringResourceIds.flat_feed_trending_title)
            else -> title
        }
    }

    /**
     * Returns null for any title outside those four, so callers must handle a deck with no
     * description.
     */
    fun getDescription(context: Context): String? {
        return when (title) {
            "Followed" -> context.getString(StringResourceIds.shell_feed_deck_description)
            "Discuss",
            "Popular with Your Friends",
            "Trending Everywhere" -> context.getString(StringResourceIds.shell_trending_deck_description)
            else -> null
        }
    }
}
