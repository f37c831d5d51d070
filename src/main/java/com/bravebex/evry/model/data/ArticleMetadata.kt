/*
 * Holds an article's Gson-deserialized metadata, with its ticket and ticker-rating lists typed by
 * local entity classes; the companion factory builds instances with defaults for any field the
 * caller leaves out.
 */
package com.bravebex.evry.model.data

import com.bravebex.evry.model.local.entity.ResourceTicketInfo
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.google.gson.annotations.SerializedName

data class ArticleMetadata(
    @SerializedName("author")
    val author: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("publicationDataTs")
    val publicationDataTs: Long,
    @SerializedName("summary")
    val summary: String?,
    @SerializedName("tickets")
    val tickets: List<ResourceTicketInfo>?,
    @SerializedName("tickerRatingInfo")
    val tickerRatingInfo: List<TickerRatingInfo>?,
) {
    companion object {
        /**
         * Every parameter has a default, so create() alone yields blank text, a zero timestamp and
         * null optional fields; ContentMeta.create uses exactly that as its fallback article.
         */
        fun create(
            author: String = "",
            description: String = "",
            publicationDataTs: Long = 0L,
            summary: String? = null,
            tickets: List<ResourceTicketInfo>? = null,
            tickerRatingInfo: List<TickerRatingInfo>? = null,
        ): ArticleMetadata {
            return ArticleMetadata(
                author,
                description,
                publicationDataTs,
                summary,
                tickets,
                tickerRatingInfo,
            )
        }
    }
}
