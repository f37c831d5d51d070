/*
 * Extends the download row with progress. A full bind runs the base binding and then sets the
 * progress bar from the state. bindPayload updates only the bar from a change payload, leaving the
 * text, icons and listeners as they are.
 */
package com.bravebex.evry.presentation.downloadhistory.holders

import com.bravebex.evry.interactions.browser.download.DownloadingFileState
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryAction
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryChangePayload
import app.ui.binding.DownloadHistoryItemBinding

class DownloadProgressViewHolder(
    private val binding: DownloadHistoryItemBinding,
    onActionListener: (action: DownloadHistoryAction, downloadHistory: DownloadHistory) -> Unit
) : DownloadHistoryViewHolder(binding, onActionListener) {

    override fun bind(downloadFileState: DownloadingFileState) {
        super.bind(downloadFileState)

        // Runs after super.bind, so the bar already has the tint and visibility chosen for the
        // status.
        applyProgress(downloadFileState.progress)
    }

    /**
     * Partial update path; it touches only the bar's value, not its visibility.
     */
    fun bindPayload(downloadHistoryChanges: DownloadHistoryChangePayload) {
        applyProgress(downloadHistoryChanges.progress)
    }

    private fun applyProgress(progress: Int) {
        binding.apply {
            setProgressValue(progress = progress)
        }
    }

    private fun setProgressValue(progress: Int) {
        // Passes the value through unchanged; how it shows depends on the bar's max.
        binding.downloadProgressBar.progress = progress
    }
}
