/*
 * Holds one social feed entry parsed by Gson: titles, background and icon URLs, the linked Source,
 * and whether that source is already added.
 */
package com.bravebex.evry.model.data.source

import com.google.gson.annotations.SerializedName

data class SocialFeedData(
    @SerializedName("backgroundUrl")
    val backgroundUrl: String,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("source")
    val source: Source,
    @SerializedName("isSourceAdded")
    val isSourceAdded: Boolean = false
)
