/*
 * Invoking it calls the presenter's closeStuckBanner and does nothing else.
 */
package com.bravebex.evry.presentation.browser

internal class StuckBannerLoadFailAction(
    private val presenter: BrowserPresenter
): (() -> Unit) {
    override fun invoke() {
        presenter.closeStuckBanner()
    }
}
