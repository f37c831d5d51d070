/*
 * A Gson-parsed space deck entry with no payload beyond title, id and two private flags. The flags
 * are read through FeedDeck's isFollowed and isDiscussable.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class WidgetSpace(
    @SerializedName("title")
    override val title: String,
    @SerializedName("isHidden")
    private val isHidden: Boolean,
    @SerializedName("id")
    override val id: String,
    @SerializedName("isSystem")
    private val isSystem: Boolean
) : FeedDeck {

    override val isFollowed: Boolean
        get() = isHidden

    override val isDiscussable: Boolean
        get() = isSystem
}
