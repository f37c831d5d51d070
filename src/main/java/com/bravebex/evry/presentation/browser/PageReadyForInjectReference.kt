/*
 * Callback that hands each received metadata item to the presenter's page-ready-for-inject step.
 */
package com.bravebex.evry.presentation.browser

class PageReadyForInjectReference(private val presenter: BrowserPresenter) : Function1<ResourceMetadata, Unit> {
    override fun invoke(metadata: ResourceMetadata) {
        presenter.onPageReadyForInject(metadata)
    }
}
