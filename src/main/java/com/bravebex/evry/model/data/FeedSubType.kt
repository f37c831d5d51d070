/*
 * Defines the supported social feed providers as singleton subtypes, each with a string
 * identifier, and offers lookups that test a provider string against those identifiers.
 */
package com.bravebex.evry.model.data

import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.Source
import com.google.gson.annotations.SerializedName

sealed class FeedSubType(
    @SerializedName("type")
    val type: String
) {
    object YoutubeFeed : FeedSubType("youtube-feed")
    object FacebookFeed : FeedSubType("facebook-feed")
    object InstagramFeed : FeedSubType("instagram-feed")
    object TwitterFeed : FeedSubType("twitter-feed")

    companion object {
        private val types: List<String> = listOf(
            YoutubeFeed.type,
            FacebookFeed.type,
            InstagramFeed.type,
            TwitterFeed.type
        )

        /**
         * Returns the crawling URL for a CrawlerSource, and an empty string for any other source
         * or a null URL.
         */
        fun getProviderName(source: Source): String {
            return (source as? CrawlerSource)?.crawlingUrl.orEmpty()
        }

        /**
         * The match is exact and case-sensitive: "youtube-feed" passes, "YouTube-Feed" does not.
         */
        fun isSupportedProvider(provider: String): Boolean {
            return types.contains(provider)
        }
    }
}
