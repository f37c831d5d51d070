/*
 * Holds one search hit, a title and a link, read by Gson.
 */
package com.bravebex.evry.model.local.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoogleSearchResult(
    @SerializedName("title")
    val title: String,
    @SerializedName("link")
    val link: String
)
