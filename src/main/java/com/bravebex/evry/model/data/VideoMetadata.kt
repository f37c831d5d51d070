/*
 * Pairs a video's list of meta tags with its length in milliseconds.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class VideoMetadata(
    @SerializedName("videoMetaTag") val videoMetaTag: List<VideoMetaTag>,
    @SerializedName("durationMs") val durationMs: Long
)
