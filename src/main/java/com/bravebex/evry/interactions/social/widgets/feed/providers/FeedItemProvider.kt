/*
 * The contract for turning a source id and a size limit into feed items.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import app.feed.FeedItem
import io.reactivex.Single

interface FeedItemProvider {

    fun generateFeedItems(
        sourceId: String,
        sourceLimit: Int
    ): Single<List<FeedItem>>

}
