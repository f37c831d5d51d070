/*
 * Gson model for a source, with its title, icon URL and type, and its RSS settings nested under
 * data.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class SourcePostData(
    @SerializedName("title")
    val title: String,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: SourceRssData
)
