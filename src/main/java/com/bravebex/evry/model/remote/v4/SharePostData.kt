package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

/**
 * Gson reaches the private url field by reflection, so it is still written under the key url.
 */
data class SharePostData(
    @SerializedName("url")
    private val url: String
)
