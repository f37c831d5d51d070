/*
 * Applies a loaded content resource to the presenter only if the url it was loaded for is still
 * current; otherwise it logs the result and drops it.
 */
package com.bravebex.evry.presentation.browser

import feed.ContentResource
import com.bravebex.infrastructure.FdLog

class ResourceReadyHandler(
    private val url: String,
    private val presenter: BrowserPresenter
) : Function1<ContentResource, Unit> {
    override fun invoke(resource: ContentResource) {
        // This check keeps a late result from overwriting the resource id and preview of a page
        // the user has already left.
        if (url == presenter.currentUrl) {
            presenter.onResourceLoadedObserver.onNext(Pair(url, resource))
            presenter.setResourceId(resource.id)
            presenter.setPreviewUrl(resource.stats.previewUrl)
        } else {
            FdLog.debug(
                "BrowserPresenter",
                "Ooops... url changed while updated " + url + " to " + presenter.currentUrl
            )
        }
    }
}
