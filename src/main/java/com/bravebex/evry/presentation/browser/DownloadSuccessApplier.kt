/*
 * Shows the download-success bar for one finished download. Through the given fragment, the bar's
 * open action goes to the presenter's onOpenFileClicked and its dismiss action goes to
 * onDownloadProgressClosed.
 */
package com.bravebex.evry.presentation.browser

import app.ui.binding.FragmentBrowserBinding
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.local.entity.DownloadHistory

internal class DownloadSuccessApplier(
    private val history: DownloadHistory,
    private val fragment: BrowserFragment
): ((FragmentBrowserBinding) -> Unit) {

    override fun invoke(binding: FragmentBrowserBinding) {
        binding.downloadFilesSuccessBar.showView()
        binding.downloadFilesSuccessBar.setFile(
            history,
            SaveDownloadHistoryAction(fragment),
            DownloadSuccessDismissAction(fragment)
        )
        // Asks the container to lay out again, since the bar's visibility and content have just
        // changed.
        binding.downloadFilesContainer.requestLayout()
    }
}
