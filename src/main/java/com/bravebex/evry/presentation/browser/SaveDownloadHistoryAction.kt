/*
 * Asks the fragment's presenter to open the file of the given download history entry through
 * onOpenFileClicked.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.local.entity.DownloadHistory

internal class SaveDownloadHistoryAction(
    private val fragment: BrowserFragment
): ((DownloadHistory) -> Unit) {
    override fun invoke(history: DownloadHistory) {
        fragment.presenter.onOpenFileClicked(history)
    }
}
