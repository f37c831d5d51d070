/*
 * Base class for feed providers that get resources through a SourceInteractor. Subclasses can call
 * loadSourceResources for raw resources and override onCleared, which does nothing by default.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import com.bravebex.evry.interactions.social.sources.SourceInteractor
import app.feed.Resource
import io.reactivex.Single

abstract class BaseSourceFeedItemProvider(
    private val sourceInteractor: SourceInteractor
) : FeedItemProvider {

    protected fun loadSourceResources(
        id: String,
        sourceLimit: Int
    ): Single<List<Resource>> = sourceInteractor.getSourceResources(id, sourceLimit)

    open fun onCleared() {
        // by default do nothing
    }
}
