/*
 * Exposes a feed item of no more specific type as a Resource: Gson fills the fields from the JSON
 * keys named in @SerializedName, and the overrides forward them to the interface.
 */
package com.bravebex.evry.model.data

import androidx.room.Ignore
import com.bravebex.evry.model.local.entity.SocialContent
import com.google.gson.annotations.SerializedName
import app.feed.Resource

data class UnknownResource(
    @SerializedName("id")
    override val id: String,
    @SerializedName("title")
    override val title: String,
    @SerializedName("url")
    override val url: String,
    @SerializedName("previewUrl")
    override val previewUrl: String,
    @SerializedName("isNotSafe")
    override val isNotSafe: Boolean,
    @SerializedName("stats")
    override val stats: ResourceStats,
    @SerializedName("socialData")
    val socialData: ResourceSocialData,
    @Ignore
    override val socialContent: SocialContent?,
    @SerializedName("previewDimensions")
    val previewDimensions: PreviewDimension?,
    @SerializedName("author")
    val author: ArticleAuthor?,
    @SerializedName("createdAt")
    override val createdTs: Long?,
) : Resource {
    /**
     * socialData, previewDimensions and author keep their JSON names; these getters hand them to
     * Resource under its property names.
     */
    override val resourceSocialData: ResourceSocialData
        get() = socialData

    override val previewDimension: PreviewDimension?
        get() = previewDimensions

    override val articleAuthor: ArticleAuthor?
        get() = author

    /**
     * No description key is read, so every instance reports an empty description.
     */
    override val description: String
        get() = ""

    companion object
}
