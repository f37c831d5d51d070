/*
 * Records a finished DownloadManager download in local history. onReceive ignores broadcasts for
 * other download ids, unregisters itself, reads the single row for fileId and, only when its
 * status is successful, builds a DownloadHistory from that row and the constructor values. It
 * passes the record to historyCallback inside fromCallable2, applies withDefaults(schedulers) and
 * subscribes, logging success or failure. The cursor is closed in finally on every path that
 * queried it.
 */
package com.bravebex.evry.interactions.browser.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.flat.utils.DownloadUtils
import com.bravebex.infrastructure.FdLog
import app.core.scheduling.SchedulerProvider
import java.io.File
import java.util.Date

/**
 * Each instance serves one download: fileId must be the id DownloadManager returned for it, and
 * the instance must be registered with the context that delivers the broadcast, because onReceive
 * unregisters it from that context.
 */
class DownloadFileBroadcastReceiver(
    private val fileId: Long,
    private val fileUrl: String,
    private val fileName: String,
    private val fileAgent: String,
    private val historyCallback: (DownloadHistory) -> Unit,
    private val browsingMode: Int,
    private val schedulers: SchedulerProvider
) : BroadcastReceiver() {

    companion object {
        private const val LOG_TAG = "DownloadFileBroadcastReceiver"
    }

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent) {
        val downloadManager = DownloadUtils.getDownloadManager(context)
        // A broadcast without the extra yields -1, which the next check drops unless fileId is
        // itself -1.
        val downloadsId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        // Broadcasts for other downloads return early and leave this receiver registered.
        if (downloadsId != fileId) return
        // Unregisters on the broadcast for its own download, so this instance never
        // handles a second one.
        context.unregisterReceiver(this)
        // Filtering by one id gives at most one row, so moveToFirst selects the only candidate,
        // and an empty result skips saving.
        val cursor = DownloadManager.Query().apply { setFilterById(downloadsId) }
            .let { downloadManager.query(it) }
        try {
            if (cursor != null && cursor.moveToFirst()) {
                cursor.apply {
                    val downloadStatus = cursor
                            .getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val downloadLocalUri = downloadManager
                            .getUriForDownloadedFile(fileId).toString()
                    val localFileName = Uri
                            .parse(
                                cursor.getString(
                                    cursor
                                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                                )
                            )
                            .path
                            ?.let { File(it).name } ?: fileName
                    val mediaType = cursor
                            .getString(
                                cursor
                                        .getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE)
                            )
                    val totalSize = cursor
                            .getLong(
                                cursor
                                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            )
                    // Failed, paused or pending downloads are only logged; nothing is passed to
                    // historyCallback.
                    if (downloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
                        FdLog.debug(
                            LOG_TAG,
                            "Can't save file into local history because " +
                                    "downloadStatus = $downloadStatus or downloadLocalUri == NULL"
                        )
                    } else {
                        // Because this branch runs only on success, status is always
                        // STATUS_SUCCESSFUL, and createdAt is the time the broadcast was handled,
                        // in epoch milliseconds.
                        fromCallable2 {
                            historyCallback(
                                DownloadHistory(
                                    fileId = fileId,
                                    fileName = localFileName,
                                    originalUrl = fileUrl,
                                    mimeType = mediaType,
                                    userAgent = fileAgent,
                                    filePath = downloadLocalUri,
                                    fileSize = totalSize,
                                    createdAt = Date().time,
                                    isDeleted = false,
                                    status = downloadStatus,
                                    browsingMode = browsingMode
                                )
                            )
                        }
                            .withDefaults(schedulers)
                            .subscribe(
                                {
                                    FdLog.debug(LOG_TAG, "Downloaded file info successfully saved in local DB")
                                },
                                {
                                    FdLog.debug(
                                        LOG_TAG,
                                        "There is an error with saving downloaded file info with error $it"
                                    )
                                }
                            )
                    }
                }
            }
        } catch (e: Throwable) {
            // Exceptions thrown while reading the cursor or building the chain are logged rather
            // than rethrown, so onReceive returns normally.
            FdLog.error(
                LOG_TAG,
                "Downloaded file info cannot be saved in local DB because an error exist in $e"
            )
        } finally {
            // Closing gets its own try so that a failing close is logged instead of escaping the
            // finally block.
            try {
                cursor?.close()
            } catch (e: Throwable) {
                FdLog.error(
                    LOG_TAG,
                    "Cursor throwed an exception with close method and error $e"
                )
            }
        }
    }
}
