/*
 * A web item parsed by Gson under the keys in its @SerializedName annotations and exposed to the
 * rest of the app through the Resource interface. Three fields (socialData, previewDimensions,
 * author) are private and reached only through Resource's differently named getters. The companion
 * factories build instances by hand: they fill stats and social data with empty values, derive the
 * domain from the url and default any metadata the caller leaves out, so callers need only an id
 * and a preview.
 */
package com.bravebex.evry.model.data

import app.feed.Resource
import androidx.room.Ignore
import com.bravebex.evry.model.data.source.SourceDomain
import com.bravebex.evry.model.local.entity.SocialContent
import com.google.gson.annotations.SerializedName

data class WebResource(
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
    private val socialData: ResourceSocialData,
    @SerializedName("contentMeta")
    val contentMeta: ContentMeta,
    @SerializedName("domain")
    val domain: SourceDomain,
    @Ignore
    override val socialContent: SocialContent?,
    @SerializedName("previewDimensions")
    private val previewDimensions: PreviewDimension?,
    @SerializedName("author")
    val author: ArticleAuthor?,
    @SerializedName("createdTs")
    override val createdTs: Long?
) : Resource {

    companion object {
        /**
         * Main factory. Stats, social data and preview dimensions always start empty, and
         * contentMeta falls back to ContentMeta.create() when null. The domain is always worked
         * out from url, so a caller that wants a real domain must pass url even though it has a
         * default.
         */
        fun create(
            id: String,
            title: String = "",
            previewUrl: String,
            url: String = "",
            contentMeta: ContentMeta? = null,
            isNotSafe: Boolean = false,
            socialContent: SocialContent? = null,
            author: ArticleAuthor? = null,
            createdTs: Long? = null
        ): WebResource =
            WebResource(
                id = id,
                title = title,
                url = url,
                previewUrl = previewUrl,
                isNotSafe = isNotSafe,
                stats = ResourceStats.empty(),
                socialData = ResourceSocialData.empty(),
                contentMeta = contentMeta ?: ContentMeta.create(),
                domain = SourceDomain.fromUrl(url),
                socialContent = socialContent,
                previewDimensions = PreviewDimension.empty,
                author = author,
                createdTs = createdTs
            )

        /**
         * The form parsed feeds use: the item's text goes in as the title and its picture as the
         * preview.
         */
        fun create(
            id: String,
            description: String,
            iconUrl: String,
            url: String,
            content: SocialContent?,
            articleAuthor: ArticleAuthor? = null
        ): WebResource = create(
            id = id,
            title = description,
            previewUrl = iconUrl,
            url = url,
            socialContent = content,
            author = articleAuthor
        )
    }

    /**
     * socialData, previewDimensions and author are stored under their JSON names and surface only
     * here, through the Resource property names.
     */
    override val resourceSocialData: ResourceSocialData
        get() = socialData

    override val previewDimension: PreviewDimension?
        get() = previewDimensions

    override val articleAuthor: ArticleAuthor?
        get() = author

    override val description: String
        get() = previewUrl
}
