/*
 * Builds the feed items for a source: a collapsed header followed by one product item per product
 * resource, in the order the source returns them. The resources, the settings and a billing
 * feature are requested in parallel on the io scheduler, but only the resources shape the result.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import com.bravebex.evry.interactions.billing.BillingFeature
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.model.data.FeedItem
import com.bravebex.evry.model.data.ProductFeedItem
import com.bravebex.evry.model.data.ProductResource
import com.bravebex.evry.model.data.SourceHeaderFeedItem
import app.core.scheduling.SchedulerProvider
import io.reactivex.Single

class ArticlesFeedItemProvider(
    sourceInteractor: SourceInteractor,
    private val billingInteractor: BillingInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
) : SourceFeedItemProvider(sourceInteractor) {

    override fun getFeedItems(sourceId: String, sourceLimit: Int): Single<List<FeedItem>> {
        // zip waits for all three sources, so an error from settings or billing fails the whole
        // list even though their values are ignored.
        return Single.zip(
            getSourceResources(sourceId, sourceLimit).subscribeOn(schedulers.io()),
            settingsInteractor.settings.subscribeOn(schedulers.io()),
            billingInteractor.observeFeature(BillingFeature.Item.create()).subscribeOn(schedulers.io())
        ) { resources, _, _ ->
            mutableListOf<FeedItem>().apply {
                // The header always comes first, even when none of the resources is a product
                // resource.
                add(SourceHeaderFeedItem(isExpanded = false))
                resources.forEach {
                    if (it is ProductResource) {
                        add(ProductFeedItem(it))
                    }
                }
            }
        }
    }
}
