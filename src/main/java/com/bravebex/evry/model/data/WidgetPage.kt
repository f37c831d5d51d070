/*
 * A Gson-parsed page deck entry whose extra payload is a url string. Its private isHidden and
 * isSystem flags surface only through FeedDeck's isFollowed and isDiscussable.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class WidgetPage(
    @SerializedName("title")
    override val title: String,
    @SerializedName("isHidden")
    private val isHidden: Boolean,
    @SerializedName("id")
    override val id: String,
    @SerializedName("isSystem")
    private val isSystem: Boolean,
    @SerializedName("url")
    val url: String
) : FeedDeck {

    override val isFollowed: Boolean
        get() = isHidden

    override val isDiscussable: Boolean
        get() = isSystem
}
