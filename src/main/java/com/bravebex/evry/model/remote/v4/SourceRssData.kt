package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

/**
 * Wraps one string that Gson maps to and from the JSON key url.
 */
data class SourceRssData(
    @SerializedName("url")
    val url: String
)
