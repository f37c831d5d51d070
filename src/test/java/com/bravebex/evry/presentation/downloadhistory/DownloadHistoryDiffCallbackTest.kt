/*
 * Compares two states of download 7. A progress change from 10 to 55 yields a payload holding only
 * the id and the new progress, while a change to status 8 with progress 100 yields Unit instead of
 * a progress payload.
 */
package com.bravebex.evry.presentation.downloadhistory

import com.bravebex.evry.interactions.browser.download.DownloadingFileState
import com.bravebex.evry.model.local.entity.DownloadHistory
import org.junit.Assert.assertEquals
import org.junit.Test

class DownloadHistoryDiffCallbackTest {
    private val file = DownloadHistory(7L, "a.pdf", "https://example.org/a.pdf", "application/pdf", "agent", "", 0L, 0L, false, 2, 0)
    private val callback = DownloadHistoryDiffCallback()

    @Test
    fun progressChangeUpdatesOnlyTheProgressAndStatusChangeRebinds() {
        val running = DownloadingFileState(7L, 2, 10, file)

        assertEquals(
            DownloadHistoryChangePayload(7L, 55),
            callback.getChangePayload(running, running.copy(progress = 55))
        )
        assertEquals(Unit, callback.getChangePayload(running, running.copy(status = 8, progress = 100)))
    }
}
