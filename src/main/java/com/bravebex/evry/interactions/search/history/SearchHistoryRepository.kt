/*
 * Passes search history saves, deletes by id and reads straight through to
 * SearchHistoryLocalDataSource without changing them.
 */
package com.bravebex.evry.interactions.search.history

import com.bravebex.evry.model.local.entity.SearchHistory
import io.reactivex.Completable
import io.reactivex.Single

class SearchHistoryRepository(
    private val searchHistoryLocalDataSource: SearchHistoryLocalDataSource
) {

    fun saveSearchHistory(searchHistory: SearchHistory): Completable =
        searchHistoryLocalDataSource.addOrUpdateHistory(searchHistory)

    fun deleteSearchHistoryById(id: Long): Completable =
        searchHistoryLocalDataSource.deleteSearchHistoryById(id)

    /**
     * Emits one list per subscription; callers must subscribe again to see later changes.
     */
    fun observeSearchHistory(): Single<List<SearchHistory>> =
        searchHistoryLocalDataSource.observeSearchHistory()
}
