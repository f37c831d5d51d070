/*
 * Wraps article, video or product metadata in one Gson-mapped holder; the factory guarantees at
 * least one is set, while direct construction or deserialization can still leave all three null.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class ContentMeta(
    @SerializedName("article")
    val article: ArticleMetadata?,
    @SerializedName("video")
    val video: VideoMetadata?,
    @SerializedName("product")
    val product: ProductMetaData?,
) {
    companion object {
        fun create(
            article: ArticleMetadata? = null,
            video: VideoMetadata? = null,
            product: ProductMetaData? = null,
        ): ContentMeta {
            // With no content at all, fall back to an empty article
            return if (
                article == null &&
                video == null &&
                product == null
            ) {
                ContentMeta(ArticleMetadata.create(), null, null)
            } else {
                // Any supplied value passes through unchanged, so create(video = v) gives a holder
                // whose article and product stay null.
                ContentMeta(
                    article,
                    video,
                    product
                )
            }
        }
    }
}
