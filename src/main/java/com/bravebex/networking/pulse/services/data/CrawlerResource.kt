/*
 * Holds one crawled link as parsed by Gson; only the url must be present, while the title,
 * preview, author and video duration fields may be null.
 */
package com.bravebex.networking.pulse.services.data

import com.google.gson.annotations.SerializedName

data class CrawlerResource(
    @SerializedName("url") val url: String,

    @SerializedName("title") val title: String?,
    @SerializedName("preview") val preview: String?,
    @SerializedName("authorName") val authorName: String?,
    @SerializedName("authorAvatar") val authorAvatar: String?,
    @SerializedName("videoDuration") val videoDuration: String?,
)
