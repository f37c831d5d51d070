/*
 * A Gson-parsed feed deck entry that also carries the Source it reads from. Its private isHidden
 * and isSystem JSON flags are reachable only through the FeedDeck properties below.
 */
package com.bravebex.evry.model.data

import com.bravebex.evry.model.data.source.Source
import com.google.gson.annotations.SerializedName

data class WidgetFeed(
    @SerializedName("title")
    override val title: String,
    @SerializedName("isHidden")
    private val isHidden: Boolean,
    @SerializedName("id")
    override val id: String,
    @SerializedName("isSystem")
    private val isSystem: Boolean,
    @SerializedName("source")
    val source: Source
) : FeedDeck {

    /**
     * Each FeedDeck flag returns one stored JSON flag unchanged.
     */
    override val isFollowed: Boolean
        get() = isHidden

    override val isDiscussable: Boolean
        get() = isSystem
}
