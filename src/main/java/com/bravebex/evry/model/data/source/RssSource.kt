/*
 * Adds a single feed URL to the common Source fields. Gson fills every property from the JSON key
 * named in its annotation.
 */
package com.bravebex.evry.model.data.source

import com.google.gson.annotations.SerializedName

data class RssSource(
    @SerializedName("id")
    override val id: String,
    @SerializedName("iconUrl")
    override val iconUrl: String,
    @SerializedName("tallIconUrl")
    override val tallIconUrl: String?,
    @SerializedName("title")
    override val title: String,
    @SerializedName("type")
    override val type: String,
    @SerializedName("domainId")
    override val domainId: String,
    @SerializedName("isNotSafe")
    override val isNotSafe: Boolean,
    @SerializedName("url")
    var rssUrl: String = ""
) : Source
