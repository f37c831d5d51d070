/*
 * Gathers resources ahead of display by wrapping the source, resource and widget interactors.
 * loadForYou fetches the first page of the "forYou" source. SocialFeedsLoader loads the opening
 * items of several social sections concurrently and reports, per section, whether loading
 * succeeded. Its loader must be assigned before it is invoked.
 */
package com.bravebex.evry.services.loadresources

import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.infrastructure.FdLog
import app.feed.Resource
import app.feed.SocialSection
import io.reactivex.Single
import app.core.scheduling.SchedulerProvider

class ServiceResourceLoader(
    private val sourceInteractor: SourceInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider
) {
    /**
     * Always requests offset 0 with a limit of 10, so only the first page is fetched.
     */
    fun loadForYou(): Single<List<Resource>> =
        sourceInteractor.loadSource(
            sourceId = "forYou",
            offset = 0,
            limit = 10
        )

    // Loads the first resources of each social feed; false for a feed whose loading failed
    internal class SocialFeedsLoader : (List<SocialSection>) -> Single<List<Boolean>> {
        // Must be set before invoke; otherwise the first access throws
        // UninitializedPropertyAccessException.
        lateinit var loader: ServiceResourceLoader

        // merge emits in completion order, not input order, so the booleans cannot be matched to
        // sections by position; an empty input yields an empty list.
        override fun invoke(socialFeeds: List<SocialSection>): Single<List<Boolean>> =
            Single.merge(
                socialFeeds
                    .map {
                        // Each section asks for three resources from offset 0; its errors are
                        // logged and turned into false, so one failing feed never fails the whole
                        // list.
                        loader.resourcesInteractor.loadSocialFeedResources(it, 0, SOCIAL_FEED_COUNT_TO_LOAD)
                            .map { true }
                            .doOnError { FdLog.logThrowable(TAG, it) }
                            .onErrorReturnItem(false)
                            .subscribeOn(loader.schedulers.io())
                    }
            ).toList()
    }

    companion object {
        private const val TAG = "ServiceResourceLoader"
        private const val SOCIAL_FEED_COUNT_TO_LOAD = 3
    }
}
