/*
 * Turns a list of social sections into an observable that emits one list of their resource refs,
 * by delegating to the provider's fetch.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import app.feed.SocialSection
import io.reactivex.ObservableSource

internal class ObserveSocialFeedSourcesMapper : (List<SocialSection>) -> ObservableSource<out List<BaseForYouFeedItemProvider.FeedSourceResourcesRef>> {

    /**
     * Must be assigned before the first invoke, or the lateinit access throws.
     */
    lateinit var provider: BaseForYouFeedItemProvider

    override fun invoke(socialFeeds: List<SocialSection>): ObservableSource<out List<BaseForYouFeedItemProvider.FeedSourceResourcesRef>> {
        return provider.getFeedSourceResourcesRefs(socialFeeds).toObservable()
    }
}
