package com.bravebex.evry.presentation.downloadhistory

import com.bravebex.evry.interactions.browser.download.DownloadingFileState
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.presentation.base.MessageView

/**
 * The screen contract covers showing the list, opening one item's downloaded file and sharing a link.
 */
interface DownloadHistoryView : MessageView {
    fun showItems(items: List<DownloadingFileState>)
    fun openDownloadFile(selectedDownloadHistory: DownloadHistory)
    fun shareLink(link: String)
}
