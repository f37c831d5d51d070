/*
 * Decides how DownloadingFileState rows change between lists: a row stays the same item while
 * status, fileId and file match, and its content is also unchanged only when progress is equal.
 */
package com.bravebex.evry.presentation.downloadhistory

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.interactions.browser.download.DownloadingFileState

class DownloadHistoryDiffCallback : ItemDiffCallback<DownloadingFileState>() {
    override fun areContentsTheSame(oldItem: DownloadingFileState, newItem: DownloadingFileState): Boolean {
        return oldItem.status == newItem.status &&
                oldItem.fileId == newItem.fileId &&
                oldItem.progress == newItem.progress &&
                oldItem.file == newItem.file
    }

    override fun areItemsTheSame(oldItem: DownloadingFileState, newItem: DownloadingFileState): Boolean {
        return oldItem.status == newItem.status &&
                oldItem.fileId == newItem.fileId &&
                oldItem.file == newItem.file
    }

    /**
     * Example: status unchanged and progress going from 40 to 55 gives a payload with fileId and
     * 55, letting the holder update progress alone; a status change gives Unit, which the adapter
     * treats as a full rebind.
     */
    override fun getChangePayload(oldItem: DownloadingFileState, newItem: DownloadingFileState): Any {
        return when {
            oldItem.status != newItem.status -> Unit
            oldItem.progress != newItem.progress -> DownloadHistoryChangePayload(
                    newItem.fileId,
                    newItem.progress
            )
            else -> Unit
        }
    }
}
