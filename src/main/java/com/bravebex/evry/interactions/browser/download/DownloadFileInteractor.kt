/*
 * Wraps a download repository in RxJava streams that save data-URL blobs, poll download states,
 * write changed statuses back to history and report finished downloads. The polling stream from
 * observeDownloadFilesState passes each result of getDownloadStates into
 * updateDownloadHistoryStatuses. Separately, setDownloadHistories compares each new history
 * snapshot with the previous one and pushes items that newly reach status 8 into completeSubject.
 * observeDownloadComplete relays those items, first marking items with browsingMode 1 as deleted.
 */
package com.bravebex.evry.interactions.browser.download

import android.util.Base64
import android.webkit.MimeTypeMap
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.isNotNull
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.DownloadFileData
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.flat.utils.DownloadUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit

class DownloadFileInteractor(
    private val repository: DownloadFileRepository,
    private val schedulers: SchedulerProvider,
) {
    /**
     * Hot subject, so subscribers only receive completions pushed after they subscribe.
     */
    private val completeSubject: PublishSubject<DownloadHistory> by lazy {
        PublishSubject.create<DownloadHistory>()
    }
    /**
     * Snapshot from the last setDownloadHistories call; it starts empty, so the first call only
     * stores its list and emits nothing.
     */
    private var downloadHistories: List<DownloadHistory> = emptyList()

    private fun insertHistories(downloadHistoryList: List<DownloadHistory>) = repository.insertHistoryList(downloadHistoryList)

    fun observeDownloadHistories() = repository.getAllHistory()

    fun observeDownloadHistoryChanges() = repository.getActiveAndCompletedHistory()

    fun deleteDownloadEntry(file: DownloadHistory) = repository.cancelDownload(file)

    fun updateDownloadEntry(file: DownloadHistory) = repository.pauseDownload(file)

    /**
     * For "data:text/plain;base64,SGk=" the comma is at index 22, the prefix is
     * "text/plain;base64", the mime is "text/plain" and the payload is Base64-decoded before the
     * file is written and its history saved.
     */
    fun saveBlobFile(filename: String, base64Data: String, mimeType: String?, browsingMode: Int): Single<DownloadHistory> {
        return Single.create(SingleFromSupplier {
            // Data URLs look like "data:<mime>[;base64],<payload>"
            val prefixIndex = base64Data.indexOf(",")
            // Without a comma after index 0 the whole string is stored as bytes, and the mime
            // falls back to the mimeType argument or an empty string.
            if (prefixIndex > 0) {
                // Skips the five characters of the "data:" scheme.
                val prefix = base64Data.substring(5, prefixIndex)
                val data = base64Data.substring(prefixIndex + 1)
                val mimeIndex = prefix.indexOf(";")
                val mime = if (mimeIndex > 0) {
                    prefix.substring(0, mimeIndex)
                } else {
                    prefix
                }
                // The whole prefix is searched, so "base64" anywhere in the parameters selects
                // decoding; otherwise the payload text is stored as UTF-8 bytes.
                val fileData = if (prefix.contains("base64")) {
                    Base64.decode(data, Base64.DEFAULT)
                } else {
                    data.toByteArray()
                }
                Pair(fileData, mime)
            } else {
                Pair(base64Data.toByteArray(), mimeType.toStringOrEmpty())
            }
        }).flatMap { (fileData: ByteArray, mimeType: String) ->
            val resolvedFilename = generateFileName(filename, mimeType)
            repository.writeToDownloads(resolvedFilename, fileData, mimeType, browsingMode)
        }.flatMap {
            // History is saved only after the write succeeds, and the written item is passed on
            // unchanged.
            Single.fromCallable {
                repository.saveHistory(it)
                it
            }
        }
    }

    fun updateDownloadHistoryStatuses(
        downloadHistoryList: List<DownloadHistory>,
        downloadingFilesState: List<DownloadingFileState>,
    ): Single<List<DownloadingFileState>> {
        // Only states other than 1 and 2 that changed are written back, matched to history by fileId;
        // states without a matching history item are dropped. (A write makes the history emit and
        // its screen poll again, so rewriting an unchanged state polled and wrote without end and put
        // back the rows a clear had just deleted.)
        val updatedHistoryList = downloadingFilesState
            .filter { it.status != 2 && it.status != 1 }
            .mapNotNull { downloadingState ->
                val historyItem = downloadHistoryList.firstOrNull { it.fileId == downloadingState.fileId }
                // History at status 4 with state 16 yields a copy with status 16, while history
                // already at 16 yields null and is skipped. When fileIds repeat, the first
                // matching history item wins.
                historyItem?.takeIf { it.status != downloadingState.status }?.copy(status = downloadingState.status)
            }
        val insertSingle = if (updatedHistoryList.isEmpty()) {
            Completable.complete()
        } else {
            insertHistories(updatedHistoryList)
        }
        // Emits the full state list, including states 1 and 2, only after any insert has
        // completed.
        return insertSingle.andThen(Single.fromCallable { downloadingFilesState })
    }

    fun setDownloadHistories(downloadHistoryList: List<DownloadHistory>) {
        val completedHistoryList = arrayListOf<DownloadHistory>()
        downloadHistories.forEach { historyItem ->
            val downloadComplete = downloadHistoryList.firstOrNull {
                // Needs status 8 in the new snapshot and a different status in the old one, so
                // each completion is emitted once per transition. Items that appear only in the
                // new list are never reported.
                it.status == 8 && historyItem.status != 8 && it.fileId == historyItem.fileId
            }
            if (downloadComplete != null) {
                // Emits the new snapshot's item, whose status is the completed value.
                completeSubject.onNext(downloadComplete)
                completedHistoryList.add(downloadComplete)
            }
        }
        downloadHistories = downloadHistoryList
    }

    fun clearDownloadHistories() = repository.clearDownloadHistory()

    fun deleteDownloadHistoryItem(downloadHistory: DownloadHistory): Completable {
        return Completable.fromCallable {
            repository.deleteHistory(downloadHistory)
        }
    }

    fun deleteDownloadedFile(downloadHistory: DownloadHistory): Completable {
        return Completable.fromCallable {
            // The file is removed, but its history row is kept and flagged with isDeleted.
            repository.removeDownload(downloadHistory.fileId)
            repository.updateHistory(downloadHistory.copy(isDeleted = true))
        }.subscribeOn(schedulers.io())
    }

    fun downloadFile(
        downloadFileData: DownloadFileData,
        browsingMode: Int = 0,
        downloadFileCallback: (DownloadHistory) -> Unit = {},
    ): Completable {
        return repository.downloadFile(downloadFileData, browsingMode, downloadFileCallback)
    }

    fun getDownloadStates(files: List<DownloadHistory>): Single<List<DownloadingFileState>> = repository.getFileStates(files)

    fun getDownloadingSummary(downloadingFilesState: List<DownloadingFileState>): Triple<Int, Boolean, Int> {
        val activeDownloads = downloadingFilesState.filter {
            DownloadUtils.isActive(it.status)
        }
        val hasActiveDownloads = activeDownloads.isNotEmpty()
        val avgProgress = if (hasActiveDownloads) {
            // Integer division: progresses 50 and 75 give 125 / 2 = 62. The guard above prevents
            // dividing by zero.
            activeDownloads.sumOf { it.progress } / activeDownloads.size
        } else {
            0
        }
        // The triple holds the active count, whether any are active, and the average progress.
        return Triple(activeDownloads.size, hasActiveDownloads, avgProgress)
    }

    fun markFileAsDeleted(downloadHistory: DownloadHistory) = Completable.fromCallable {
        repository.updateHistory(downloadHistory.copy(isDeleted = true))
    }.subscribeOn(schedulers.io())

    fun observeDownloadComplete() = completeSubject.hide().flatMap { file ->
        if (file.browsingMode == 1) {
            // The update is written before the item is emitted, but the emitted item is the
            // original one, with isDeleted unchanged.
            markFileAsDeleted(file).toSingle { file }
        } else {
            file.toSingle()
        }.toObservable()
    }

    /**
     * startWith makes the first poll run at once, then one runs each second. flatMap lets polls
     * overlap if one takes longer than a second. The history list is fixed when this is called.
     */
    fun observeDownloadFilesState(downloadHistoryList: List<DownloadHistory>) = Observable.interval(1000, TimeUnit.MILLISECONDS)
        .startWith(0L)
        .repeatWhen { completed -> completed.delay(1000, TimeUnit.MILLISECONDS) }
        .flatMap { getDownloadStates(downloadHistoryList).toObservable() }
        .flatMap { updateDownloadHistoryStatuses(downloadHistoryList, it).toObservable() }

    private fun generateFileName(
        filename: String,
        mimeType: String,
    ): String {
        return if (filename.isNotEmpty()) {
            filename
        } else {
            // "image/jpeg" is mapped to "jpg" directly. An unknown or empty mime yields null,
            // which leaves the random UUID name without an extension.
            val extension = if (mimeType == "image/jpeg") "jpg" else MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            UUID.randomUUID().toString() + if (extension != null) ".$extension" else ""
        }
    }

    companion object
}
