/*
 * Drives the download history screen: it observes stored download history entries, turns them into
 * live file states, and handles per-item and clear-all actions. Every history emission resets the
 * state subscription. A non-empty list then starts observeDownloadFilesState, which keeps pushing
 * states to the view until no item is active. Per-item actions go through onAction to the
 * interactor or back to the view. isActionRunning keeps the two re-download style actions from
 * overlapping, and isHistoryEmpty gates the clear-all confirmation.
 */
package com.bravebex.evry.presentation.downloadhistory

import com.arellomobile.mvp.InjectViewState
import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.browser.download.DownloadFileInteractor
import com.bravebex.evry.model.data.DownloadFileData
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.flat.utils.DownloadUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.disposables.Disposable

/**
 * Two constructor parameters share the DownloadFileInteractor type. History observation and item
 * actions use downloadFilesInteractor, while per-file state polling uses downloadFileInteractor.
 */
@InjectViewState
class DownloadHistoryPresenter(
    private val router: Router,
    private val schedulers: SchedulerProvider,
    private val downloadFilesInteractor: DownloadFileInteractor,
    private val screensInteractor: ScreensInteractor,
    private val downloadFileInteractor: DownloadFileInteractor,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<DownloadHistoryView>(errorHandler) {
    /**
     * Set before a re-download or file deletion starts and cleared by its callbacks, so a second
     * such tap is ignored while one is in flight.
     */
    private var isActionRunning = false
    /**
     * Holds the current file-state subscription. It is null when no polling is running, which is
     * the condition startDownloadTimer checks before subscribing again.
     */
    private var downloadTimer: Disposable? = null
    /**
     * Starts true and is updated from each history or state emission. While it is true,
     * onClearHistoryClicked shows no dialog.
     */
    private var isHistoryEmpty: Boolean = true

    fun onAction(action: DownloadHistoryAction, downloadedItem: DownloadHistory) {
        // Handlers are chosen by these branches as written. ShareAction asks the view to open the
        // file, RetryAction shares the URL, OpenAction re-downloads, CopyLinkAction updates the
        // entry and ClearAction deletes the stored file.
        when (action) {
            DownloadHistoryAction.ShareAction -> openDownloadedFile(downloadedItem)
            DownloadHistoryAction.RetryAction -> shareDownloadLink(downloadedItem)
            DownloadHistoryAction.OpenAction -> rollbackDownload(downloadedItem)
            DownloadHistoryAction.DeleteAction -> deleteDownloadItem(downloadedItem)
            DownloadHistoryAction.CopyLinkAction -> cancelDownloadItem(downloadedItem)
            DownloadHistoryAction.ClearAction -> retryDownload(downloadedItem)
        }
    }

    fun onClearHistoryClicked() {
        if (!isHistoryEmpty) {
            val clearDownloadConfirmation = screensInteractor.showTextDialogue(
                titleTextId = StringResourceIds.flat_clear_download_history_title,
                messageTextId = StringResourceIds.flat_clear_download_history,
                positiveTextId = StringResourceIds.flat_confirmation_clear,
                negativeTextId = StringResourceIds.flat_confirmation_cancel,
            )
            compositeSubscribeSingle(
                clearDownloadConfirmation.withDefaults(schedulers)
            , { result ->
                if (result is TextDialogResult.PositiveResult) {
                    // Only a positive dialog result clears the history. Any other result does
                    // nothing, and the list then refreshes through the history observation started
                    // in onFirstViewAttach.
                    observeDownloads()
                }
            })
        }
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only entries whose browsingMode equals 0 reach the screen. An emission where every entry
        // is filtered out is treated like an empty history.
        compositeSubscribeObservable(
            downloadFilesInteractor.observeDownloadHistories()
                .map { items -> items.filter { it.browsingMode == 0 } }
                .withDefaults(schedulers)
        , { downloadHistoryList ->
            downloadTimer?.dispose()
            // Disposing and nulling first makes startDownloadTimer subscribe anew with the fresh
            // list, so states are never computed for a stale set of entries.
            downloadTimer = null
            if (downloadHistoryList.isEmpty()) {
                isHistoryEmpty = true
                viewState.showItems(emptyList())
            } else {
                startDownloadTimer(downloadHistoryList)
            }
        })
    }

    /**
     * Subscribes only when no polling is live. Given three entries, where one is active, each
     * state emission updates the view and polling continues. Once all three report inactive, the
     * subscription is disposed after that final update.
     */
    private fun startDownloadTimer(downloadHistoryList: List<DownloadHistory>) {
        if (downloadTimer == null || downloadTimer?.isDisposed == true) {
            downloadTimer = compositeSubscribeObservable(
                downloadFileInteractor.observeDownloadFilesState(downloadHistoryList)
                    .withDefaults(schedulers)
            , { downloadingFilesState ->
                isHistoryEmpty = downloadingFilesState.isEmpty()
                val hasActiveDownloads = downloadingFilesState.any {
                    DownloadUtils.isActive(it.status)
                }
                viewState.showItems(downloadingFilesState)
                // Stop polling once no download is active any more
                if (!hasActiveDownloads) {
                    downloadTimer?.dispose()
                    downloadTimer = null
                }
            })
        }
    }

    /**
     * Despite its name, this clears all stored download histories. The screen refresh comes from
     * the history observable, not from this call.
     */
    private fun observeDownloads() {
        compositeSubscribeCompletable(
            downloadFilesInteractor.clearDownloadHistories()
                .withDefaults(schedulers)
        )
    }

    /**
     * Removes only the single history entry. The resulting history emission restarts state polling
     * with the remaining items.
     */
    private fun deleteDownloadItem(downloadedItem: DownloadHistory) {
        compositeSubscribeCompletable(
            downloadFilesInteractor.deleteDownloadEntry(downloadedItem)
                .withDefaults(schedulers)
        )
    }

    /**
     * Queues a fresh download of the same URL, user agent and file name, then deletes the old
     * history entry. The guard is released by the download callback or by an error, not by
     * completion of the chain.
     */
    private fun rollbackDownload(downloadedItem: DownloadHistory) {
        if (isActionRunning.not()) {
            isActionRunning = true
            subscribeCompletable(
                downloadFilesInteractor
                    .downloadFile(
                        DownloadFileData(
                            url = downloadedItem.originalUrl,
                            userAgent = downloadedItem.userAgent,
                            filename = downloadedItem.fileName
                        ), downloadFileCallback = { isActionRunning = false }
                    )
                    .andThen(downloadFilesInteractor.deleteDownloadHistoryItem(downloadedItem))
                    .withDefaults(schedulers),
                onSuccess = {
                    FdLog.debug("DownloadHistoryPresenter", "Downloaded file added to `save` in queue")
                },
                onError = { isActionRunning = false }
            )
        }
    }

    private fun shareDownloadLink(downloadedItem: DownloadHistory) {
        viewState.shareLink(downloadedItem.originalUrl)
    }

    /**
     * Passes the entry to updateDownloadEntry unchanged. The state change it produces reaches the
     * view through the observed history.
     */
    private fun cancelDownloadItem(downloadedItem: DownloadHistory) {
        compositeSubscribeCompletable(
            downloadFilesInteractor.updateDownloadEntry(downloadedItem)
                .withDefaults(schedulers)
        )
    }

    /**
     * Deletes the downloaded file for this entry. doAfterTerminate releases the guard whether the
     * deletion succeeds or fails.
     */
    private fun retryDownload(downloadedItem: DownloadHistory) {
        if (isActionRunning.not()) {
            isActionRunning = true
            justSubscribeCompletable(
                downloadFilesInteractor.deleteDownloadedFile(downloadedItem)
                    .doAfterTerminate { isActionRunning = false }
                    .withDefaults(schedulers)
            )
        }
    }

    private fun openDownloadedFile(downloadedItem: DownloadHistory) {
        viewState.openDownloadFile(downloadedItem)
    }
}
