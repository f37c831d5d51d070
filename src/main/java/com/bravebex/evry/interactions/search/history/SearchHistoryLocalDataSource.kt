/*
 * Wraps the search history DAO so that writes run as Completables and reads return a Single list.
 */
package com.bravebex.evry.interactions.search.history

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.SearchHistory
import io.reactivex.Completable
import io.reactivex.Single

class SearchHistoryLocalDataSource(braveBexDatabase: BraveBexDatabase) {

    /**
     * Fetched once at construction and reused by every call.
     */
    private val searchHistoryDao = braveBexDatabase.searchHistoryDao()

    fun addOrUpdateHistory(searchHistory: SearchHistory): Completable =
        fromCallable2 {
            searchHistoryDao.insertEntity(searchHistory)
        }

    fun deleteSearchHistoryById(id: Long): Completable =
        fromCallable2 {
            searchHistoryDao.deleteSearchHistoryById(id)
        }

    fun deleteAllHistory(): Completable =
        fromCallable2 {
            searchHistoryDao.clearSearchHistory()
        }

    /**
     * Returns a Single, so each subscription gets one snapshot of all rows rather than ongoing
     * updates.
     */
    fun observeSearchHistory(): Single<List<SearchHistory>> =
        searchHistoryDao.getAllSearchHistory()
}
