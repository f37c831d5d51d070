/*
 * Snapshot of one download's status, percent progress and history entry.
 */
package com.bravebex.evry.interactions.browser.download

import com.bravebex.evry.model.local.entity.DownloadHistory

data class DownloadingFileState(
    val fileId: Long,
    val status: Int,
    val progress: Int,
    val file: DownloadHistory,
)
