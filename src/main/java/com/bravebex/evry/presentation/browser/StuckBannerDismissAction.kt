/*
 * When invoked, tells the presenter that the stuck banner was closed, through onStuckAdClosed.
 */
package com.bravebex.evry.presentation.browser

internal class StuckBannerDismissAction(
    private val presenter: BrowserPresenter
): (() -> Unit) {
    override fun invoke() {
        presenter.onStuckAdClosed()
    }
}
