/*
 * Keeps suggestion history in the database through the dao. Fetched suggestions go in an in-memory
 * map keyed by engine type and then query, and every cache access locks the outer map. No shown
 * method removes cache entries.
 */
package com.bravebex.evry.interactions.search.suggestions

import android.util.ArrayMap
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.presentation.search2.SearchEngine
import io.reactivex.Completable
import io.reactivex.Single

class SuggestionsLocalDataSource(database: BraveBexDatabase) {
    private val dao = database.suggestionDao()

    // In-memory cache: search engine type -> query -> suggestions
    private val cache = ArrayMap<String, ArrayMap<String, List<Suggestion>>>()

    fun getHistory(searchEngine: SearchEngine): Single<List<Suggestion>> {
        // The !! turns a null from the dao into a failed Single.
        return dao.getSuggestionsByEngine(searchEngine.type).map { it!! }
    }

    fun getCachedSuggestions(query: String, searchEngine: SearchEngine): Single<List<Suggestion>>? {
        val engine = searchEngine.type
        synchronized(cache) {
            // A miss still creates and stores an empty map for the engine.
            val engineCache = cache[engine] ?: with(ArrayMap<String, List<Suggestion>>()) {
                cache[engine] = this
                this
            }

            // Returns null rather than a Single on a miss, so a cached empty list still counts as
            // a hit.
            return engineCache[query]?.let { Single.just(it) }
        }
    }

    fun queryHistory(query: String, searchEngine: SearchEngine): Single<List<Suggestion>> {
        return if (query.isEmpty()) {
            dao.getSuggestionsByEngine(searchEngine.type).map { it!! }
        } else {
            dao.searchSuggestions(query, searchEngine.type).map { it!! }
        }
    }

    fun cacheSuggestions(query: String, searchEngine: SearchEngine, suggestions: List<Suggestion>) {
        val engine = searchEngine.type
        synchronized(cache) {
            val engSuggestions = cache[engine] ?: with(ArrayMap<String, List<Suggestion>>()) {
                cache[engine] = this
                this
            }
            // Keys are the exact query string, and a later call for the same query replaces the
            // list.
            engSuggestions[query] = suggestions
        }
    }

    fun saveToHistory(suggestion: Suggestion): Completable {
        return fromCallable2 {
            // Stamps the stored copy with the current time; the passed object keeps its old
            // updatedAt.
            dao.insertEntity(suggestion.copy(updatedAt = System.currentTimeMillis()))
        }
    }
}
