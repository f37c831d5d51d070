/*
 * Turns a source's resources into price feed items, keeping only product resources whose metadata
 * has a non-null price and dropping every other resource.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.model.data.FeedItem
import com.bravebex.evry.model.data.ProductPriceFeedItem
import com.bravebex.evry.model.data.ProductResource
import io.reactivex.Single

class ProductFeedItemProvider(
    sourceInteractor: SourceInteractor
) : SourceFeedItemProvider(sourceInteractor) {

    override fun getFeedItems(sourceId: String, sourceLimit: Int): Single<List<FeedItem>> {
        return getSourceResources(sourceId, sourceLimit)
            .map { resources ->
                resources.mapNotNull {
                    ((it as? ProductResource)?.takeIf { resource ->
                        resource.productInfo.metaData?.price != null
                    }?.let {
                        // The takeIf above has already required a non-null price, so the !! only
                        // repeats that check on a second read of the same path.
                        ProductPriceFeedItem(it, it.productInfo.metaData?.price!!)
                    })
                }
            }
    }
}
