/*
 * Callback that passes each received download history entry to the view, which shows download
 * options for it.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.local.entity.DownloadHistory

class DataSaveNotifier(private val view: BrowserView) : Function1<DownloadHistory, Unit> {
    override fun invoke(downloadHistory: DownloadHistory) {
        view.showDownloadOptions(downloadHistory)
    }
}
