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
    override val socialData: ResourceSocialData,
    @Ignore
    override val socialContent: SocialContent?,
    @SerializedName("previewDimensions")
    override val previewDimensions: PreviewDimension?,
    @SerializedName("author")
    override val author: ArticleAuthor?,
    @SerializedName("createdAt")
    override val createdTs: Long?,
) : Resource {
    /**
     * This empty companion gives other files a receiver for extension members such as
     * UnknownResource.foo().
     */
    companion object
}
