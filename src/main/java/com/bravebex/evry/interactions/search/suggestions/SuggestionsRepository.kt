/*
 * Passes history calls to the local source and serves suggestions from the cache first, falling
 * back to the remote fetch.
 */
package com.bravebex.evry.interactions.search.suggestions

import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.presentation.search2.SearchEngine
import io.reactivex.Completable
import io.reactivex.Single

class SuggestionsRepository(
    private val suggestionsRemoteDataSource: SuggestionsRemoteDataSource,
    private val suggestionsLocalDataSource: SuggestionsLocalDataSource
) {

    fun getHistory(searchEngine: SearchEngine): Single<List<Suggestion>> {
        return suggestionsLocalDataSource.getHistory(searchEngine)
    }

    fun searchHistory(query: String, searchEngine: SearchEngine): Single<List<Suggestion>> {
        return suggestionsLocalDataSource.queryHistory(query, searchEngine)
    }

    fun getSuggestions(query: String, searchEngine: SearchEngine): Single<List<Suggestion>> {
        // Only the remote branch is cached and error-handled. Its first emission keeps empty-text
        // items that the cached copy drops: for example, ['', 'cat'] is emitted whole, but only
        // 'cat' is stored.
        return suggestionsLocalDataSource.getCachedSuggestions(query, searchEngine) ?: suggestionsRemoteDataSource.fetchByQuery(query, searchEngine)
            .doOnSuccess { value ->
                suggestionsLocalDataSource.cacheSuggestions(query, searchEngine, value.filter { it.text.isNotEmpty() })
            }
            .onErrorReturn {
                // A failed fetch emits an empty list and caches nothing, so the next call fetches
                // again.
                emptyList()
            }
    }

    fun saveToHistory(suggestion: Suggestion): Completable {
        return suggestionsLocalDataSource.saveToHistory(suggestion)
    }

}
