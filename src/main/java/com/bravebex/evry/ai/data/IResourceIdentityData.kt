/*
 * Gson model identifying one resource by id and url, with its creation time and the language and
 * country attached to it.
 */
package com.bravebex.evry.ai.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Date

@Keep
data class IResourceIdentityData(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("language")
    val language: String,
    @SerializedName("country")
    val country: String,
)
