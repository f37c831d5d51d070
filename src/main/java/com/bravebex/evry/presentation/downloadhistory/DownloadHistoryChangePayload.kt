package com.bravebex.evry.presentation.downloadhistory

/**
 * A progress-only change of one download row, so its holder updates the bar without a full bind.
 */
data class DownloadHistoryChangePayload(
    val downloadId: Long,
    val progress: Int,
)
