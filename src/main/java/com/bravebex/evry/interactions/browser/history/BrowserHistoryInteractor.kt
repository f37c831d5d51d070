/*
 * Records, lists and deletes browser and search history entries and sets a history entry's icon,
 * using two repositories. Browser history is a paged LiveData and search history a Single list.
 * Each create method builds an entity stamped with the current time and passes it to the matching
 * repository, and the other methods return the repository's Rx result unchanged.
 */
package com.bravebex.evry.interactions.browser.history

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.bravebex.evry.interactions.search.history.SearchHistoryRepository
import com.bravebex.evry.model.local.entity.BrowserHistory
import com.bravebex.evry.model.local.entity.SearchHistory
import io.reactivex.Completable
import io.reactivex.Single

class BrowserHistoryInteractor(
    private val repository: BrowserHistoryRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
) {
    /**
     * Each read asks the repository, which returns the one LiveData it built at construction, so
     * all observers share the same paging.
     */
    val browserHistory: LiveData<PagedList<BrowserHistory>>
        get() = repository.getPagedHistory()

    val searchHistory: Single<List<SearchHistory>>
        get() = searchHistoryRepository.observeSearchHistory()

    fun createBrowserHistory(url: String, title: String?): Single<BrowserHistory> {
        val browserHistory = BrowserHistory(
            url = url,
            updatedAt = System.currentTimeMillis(),
            title = title,
        )

        return repository.insertBrowserHistory(browserHistory)
            .map { id ->
                browserHistory.apply {
                    // The generated row id is written into the same instance, so the emitted
                    // object carries the id that later icon updates and deletes need.
                    this.id = id
                }
            }
    }

    fun createSearchHistory(url: String, title: String?): Completable {
        val searchHistory = SearchHistory(
            url = url,
            updatedAt = System.currentTimeMillis(),
            title = title,
        )
        return searchHistoryRepository.saveSearchHistory(searchHistory)
    }

    fun clearBrowserHistory(): Completable =
        repository.deleteAllHistory()

    fun deleteBrowserHistory(browserHistory: BrowserHistory): Completable =
        repository.deleteBrowserHistory(browserHistory)

    fun deleteSearchHistory(id: Long): Completable =
        searchHistoryRepository.deleteSearchHistoryById(id)

    fun updateIcon(id: Long, icon: Bitmap): Completable =
        repository.updateIcon(id, icon)
}
