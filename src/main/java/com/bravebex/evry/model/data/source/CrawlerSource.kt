/*
 * Extends the common Source fields with crawl settings: URL, config, auth flag, mode, status and
 * an optional owner. Gson maps each property from its annotated JSON key, and every extra field is
 * mutable.
 */
package com.bravebex.evry.model.data.source

import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.serializer.SourceParamsDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class CrawlerSource(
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
    var crawlingUrl: String?,
    @JsonAdapter(SourceParamsDeserializer::class)
    @SerializedName("config")
    var config: String = "",
    @SerializedName("requiresAuth")
    var requiresAuth: Boolean = false,
    @SerializedName("crawlingMode")
    var crawlingMode: String = "",
    @SerializedName("status")
    var status: Int = 10,
    @SerializedName("owner")
    var owner: User? = null
) : Source {
}
