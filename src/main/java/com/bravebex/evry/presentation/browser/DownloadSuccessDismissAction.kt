/*
 * When invoked, tells the fragment's presenter that the download bar was closed.
 */
package com.bravebex.evry.presentation.browser

internal class DownloadSuccessDismissAction(
    private val fragment: BrowserFragment
): (() -> Unit) {

    override fun invoke() {
        fragment.presenter.onDownloadProgressClosed()
    }
}
