/*
 * Enumerates, as a closed set of singleton objects, the actions handed with a DownloadHistory to
 * the adapter's listener callback.
 */
package com.bravebex.evry.presentation.downloadhistory

sealed class DownloadHistoryAction {
    object RetryAction : DownloadHistoryAction()
    object ShareAction : DownloadHistoryAction()
    object DeleteAction : DownloadHistoryAction()
    object OpenAction : DownloadHistoryAction()
    object CopyLinkAction : DownloadHistoryAction()
    object ClearAction : DownloadHistoryAction()
}
