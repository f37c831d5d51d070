/*
 * Gson-mapped widget entry with a required title and an optional URL and source id.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class DefaultWidget(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("sourceId")
    val sourceId: String?,
)
