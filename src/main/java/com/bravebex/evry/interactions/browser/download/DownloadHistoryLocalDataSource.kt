/*
 * Passes download history reads and writes straight to the DAO from BraveBexDatabase, fetched once
 * when the source is built. Only insertHistoryList is wrapped in a Completable; the other writes
 * run on the caller's thread, and both reads return the DAO's Observable.
 */
package com.bravebex.evry.interactions.browser.download

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.DownloadHistory
import app.data.dao.DownloadHistoryDao
import io.reactivex.Completable
import io.reactivex.Observable

class DownloadHistoryLocalDataSource(
    database: BraveBexDatabase,
) {

    private val dao: DownloadHistoryDao = database.downloadHistoryDao()

    fun clearAll() {
        dao.clearDownloadHistory()
    }

    fun updateHistory(downloadHistory: DownloadHistory) {
        dao.updateEntity(downloadHistory)
    }

    fun deleteHistory(downloadHistory: DownloadHistory) {
        dao.deleteEntity(downloadHistory)
    }

    fun insertHistory(downloadHistory: DownloadHistory): Long {
        return dao.insertEntity(downloadHistory)
    }

    fun insertHistoryList(downloadHistoryList: List<DownloadHistory>): Completable = fromCallable2 {
        dao.insertAllEntities(downloadHistoryList)
    }

    fun getAllHistory(): Observable<List<DownloadHistory>> {
        return dao.getDownloadHistory()
    }

    /**
     * The status list is passed to the DAO, which picks which entries to return.
     */
    fun getHistoryByStatuses(statuses: List<Int>): Observable<List<DownloadHistory>> {
        return dao.getDownloadHistoryByStatus(statuses)
    }

}
