package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

/**
 * Holds page metadata parsed from JSON under a required id; all other fields are nullable, so
 * callers must handle each missing value.
 */
data class OpenGraphMetadata(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("preview") val preview: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("urls") val urls: List<String>?,
    @SerializedName("publicationDate") val publicationDate: String?
)
