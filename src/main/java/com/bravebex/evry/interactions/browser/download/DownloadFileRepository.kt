/*
 * Stores files in the public Downloads folder, either by writing bytes it already holds or by
 * handing a URL to the system DownloadManager, and keeps a history of them through
 * DownloadHistoryLocalDataSource. A DownloadManager download records history twice: a
 * STATUS_RUNNING row as soon as it is queued, and whatever row the completion receiver builds
 * later. Progress is read back from DownloadManager by each entry's fileId, which is the id
 * enqueue returned. The pause and cancel calls save the entry again with a new status once the
 * DownloadUtils call completes.
 */
package com.bravebex.evry.interactions.browser.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.CookieManager
import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.model.data.DownloadFileData
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.flat.utils.DownloadUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import app.core.scheduling.SchedulerProvider

class DownloadFileRepository(
    private val context: Context,
    private val downloadHistoryLocalDataSource: DownloadHistoryLocalDataSource,
    private val schedulers: SchedulerProvider,
) {

    fun writeToDownloads(
        filename: String,
        fileData: ByteArray,
        mimeType: String,
        browsingMode: Int,
    ): Single<DownloadHistory> = Single.create(SingleFromSupplier<DownloadHistory> {
        val path: String

        // Below Android Q the file goes straight to the public Downloads directory; from Q on it
        // goes through MediaStore, which needs no direct file path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                filename
            )
            // FileOutputStream truncates any existing file of the same name, so the new bytes
            // replace its contents.
            FileOutputStream(file).use {
                it.write(fileData)
                it.flush()
            }
            path = "file://${file.absolutePath}"
        } else {
            val contentResolver: ContentResolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, filename)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator)
            }

            // insert can return null; then nothing is written and the path stays empty.
            val contentUri: Uri? = contentResolver.insert(
                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL),
                values
            )
            contentUri?.let {
                contentResolver.openOutputStream(it)?.use {
                    it.write(fileData)
                    it.flush()
                }
            }
            path = contentUri?.toString() ?: ""
        }

        // The id comes from the filename's hash, so two writes with the same name give the same
        // id. The entry is created already STATUS_SUCCESSFUL with the byte count as its size,
        // because the write has finished by the time it is built.
        DownloadHistory(
            filename.hashCode().toLong(),
            filename,
            "",
            mimeType,
            "",
            path,
            fileData.size.toLong(),
            System.currentTimeMillis(),
            false,
            DownloadManager.STATUS_SUCCESSFUL,
            browsingMode = browsingMode
        )
    })

    fun clearDownloadHistory(): Completable = fromCallable2 {
        downloadHistoryLocalDataSource.clearAll()
    }

    /**
     * Unlike clearDownloadHistory, this and deleteHistory call the data source at once rather than
     * returning a Completable.
     */
    fun updateHistory(downloadHistory: DownloadHistory) {
        downloadHistoryLocalDataSource.updateHistory(downloadHistory)
    }

    fun deleteHistory(downloadHistory: DownloadHistory) {
        downloadHistoryLocalDataSource.deleteHistory(downloadHistory)
    }

    fun downloadFile(
        downloadFileData: DownloadFileData,
        browsingMode: Int,
        downloadFileCallback: (DownloadHistory) -> Unit,
    ): Completable = Single.create(SingleFromSupplier<Long> {
        val url = downloadFileData.url
        val userAgent = downloadFileData.userAgent
        val filename = downloadFileData.filename
        val request = DownloadManager.Request(Uri.parse(url))

        // The WebView's cookies and user agent for the URL are passed on, so the system download
        // is sent with the same headers.
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
        request.addRequestHeader("User-Agent", userAgent)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val downloadManager = DownloadUtils.getDownloadManager(context)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        // enqueue returns the id DownloadManager uses for this download; it is passed to the
        // receiver and becomes the history entry's fileId.
        val downloadId = downloadManager.enqueue(request)
        // A receiver is registered for each download started and listens for DownloadManager's
        // completion broadcast; when its callback fires, the entry is stored and then handed to
        // downloadFileCallback.
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Context.RECEIVER_NOT_EXPORTED exists only from TIRAMISU, so the receiver is registered
        // as not exported there and without the flag on older levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                DownloadFileBroadcastReceiver(
                    downloadId,
                    url,
                    filename,
                    userAgent,
                    { downloadHistory ->
                        downloadHistoryLocalDataSource.insertHistory(downloadHistory)
                        downloadFileCallback.invoke(downloadHistory)
                    },
                    browsingMode,
                    schedulers
                ),
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(
                DownloadFileBroadcastReceiver(
                    downloadId,
                    url,
                    filename,
                    userAgent,
                    { downloadHistory ->
                        downloadHistoryLocalDataSource.insertHistory(downloadHistory)
                        downloadFileCallback.invoke(downloadHistory)
                    },
                    browsingMode,
                    schedulers
                ),
                filter
            )
        }

        // The id is passed to flatMapCompletable, which stores the STATUS_RUNNING entry once the
        // request is queued.
        downloadId
    }).flatMapCompletable { downloadId ->
        saveDownloadingFileToHistory(downloadId, downloadFileData, browsingMode)
    }

    /**
     * Runs every DownloadManager query inside one callable, in the order of the input list.
     */
    fun getFileStates(files: List<DownloadHistory>): Single<List<DownloadingFileState>> =
        Single.fromCallable {
            val downloadManager = DownloadUtils.getDownloadManager(context)
            files.map { file ->
                downloadManager.getFileState(file)
            }
        }

    fun addHistory(downloadHistory: DownloadHistory): Long {
        return downloadHistoryLocalDataSource.insertHistory(downloadHistory)
    }

    fun insertHistoryList(downloadHistoryList: List<DownloadHistory>): Completable {
        return downloadHistoryLocalDataSource.insertHistoryList(downloadHistoryList)
    }

    fun getAllHistory(): Observable<List<DownloadHistory>> {
        return downloadHistoryLocalDataSource.getAllHistory()
    }

    fun getActiveAndCompletedHistory(): Observable<List<DownloadHistory>> {
        // Paused and failed entries are left out.
        val statuses = listOf(DownloadManager.STATUS_RUNNING,
            DownloadManager.STATUS_PENDING,
            DownloadManager.STATUS_SUCCESSFUL
        )
        return downloadHistoryLocalDataSource.getHistoryByStatuses(statuses)
    }

    fun cancelDownload(file: DownloadHistory): Completable {
        val downloadManager = DownloadUtils.getDownloadManager(context)
        // After pauseDownloads completes, the entry is saved with STATUS_PAUSED; if it errors,
        // nothing is saved.
        return DownloadUtils.pauseDownloads(
            downloadManager,
            listOf(file.fileId)
        ).doOnComplete { saveHistory(file.copy(status = DownloadManager.STATUS_PAUSED)) }
    }

    /**
     * Removes the download from DownloadManager only; its history entry is left as it is.
     */
    fun removeDownload(id: Long) {
        val downloadManager = DownloadUtils.getDownloadManager(context)
        downloadManager.remove(id)
    }

    fun pauseDownload(file: DownloadHistory): Completable {
        val downloadManager = DownloadUtils.getDownloadManager(context)
        // After suspendDownloads completes, the entry is saved with STATUS_RUNNING.
        return DownloadUtils.suspendDownloads(
            downloadManager,
            listOf(file.fileId)
        ).doOnComplete { saveHistory(file.copy(status = DownloadManager.STATUS_RUNNING)) }
    }

    /**
     * Reads one DownloadManager row by fileId and turns it into a state with percent progress.
     */
    private fun DownloadManager.getFileState(
        file: DownloadHistory
    ): DownloadingFileState {
        val fileId = file.fileId
        val query = DownloadManager.Query()
        query.setFilterById(fileId)
        val cursor: Cursor = query(query)
        cursor.moveToFirst()
        try {
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // Percent done: 512 of 2048 bytes gives 512 * 100L / 2048 = 25. The Long multiply
                // keeps the product from overflowing Int once the byte count exceeds about 21
                // million. A total of 0 gives progress 0.
                val totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val downloaded = if (totalBytes != 0) {
                    (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 100L /
                        totalBytes)
                        .toInt()
                } else {
                    0
                }

                // Only a finished download has its MIME type and total size copied from
                // DownloadManager into the entry; other states return the entry unchanged.
                return if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    val mimeType: String = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE))
                    val totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    DownloadingFileState(fileId, status, downloaded, file.copy(mimeType = mimeType, fileSize = totalSize))
                } else {
                    DownloadingFileState(fileId, status, downloaded, file)
                }
            } else {
                // No row for the id is reported as STATUS_SUCCESSFUL with progress 0.
                return DownloadingFileState(fileId, DownloadManager.STATUS_SUCCESSFUL, 0, file)
            }
        } catch (t: Exception) {
            // Any failure while reading the cursor is logged and reported as STATUS_FAILED with
            // progress 0; the cursor is closed in every case.
            FdLog.debugWithThrowable("DownloadFileRepository", "getFileState exception with message ${t.message}", t)
            return DownloadingFileState(fileId, DownloadManager.STATUS_FAILED, 0, file)
        } finally {
            cursor.close()
        }
    }

    @SuppressLint("CheckResult")
    private fun saveDownloadingFileToHistory(
        downloadId: Long,
        downloadFileData: DownloadFileData,
        browsingMode: Int,
    ): Completable = fromCallable2 {
        val url = downloadFileData.url
        val userAgent = downloadFileData.userAgent
        val filename = downloadFileData.filename
        val downloadDate = Date().time
        // The entry starts at size 0 with STATUS_RUNNING and the request URL in two fields. Its id
        // is the DownloadManager id, so getFileState can look it up later.
        val downloadHistory = DownloadHistory(
            downloadId,
            filename,
            url,
            "",
            userAgent,
            url,
            0L,
            downloadDate,
            false,
            DownloadManager.STATUS_RUNNING,
            browsingMode = browsingMode
        )
        downloadHistoryLocalDataSource.insertHistory(downloadHistory)
    }

    /**
     * Same call as addHistory; the pause and cancel paths use it to store an entry's new status.
     */
    fun saveHistory(downloadHistory: DownloadHistory): Long {
        return downloadHistoryLocalDataSource.insertHistory(downloadHistory)
    }

    companion object
}
