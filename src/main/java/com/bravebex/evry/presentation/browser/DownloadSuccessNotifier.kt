/*
 * Behaves the same as DataSaveNotifier: each received download history entry goes to the view to
 * show its download options.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.model.local.entity.DownloadHistory

class DownloadSuccessNotifier(private val view: BrowserView) : Function1<DownloadHistory, Unit> {
    override fun invoke(downloadHistory: DownloadHistory) {
        view.showDownloadOptions(downloadHistory)
    }
}
