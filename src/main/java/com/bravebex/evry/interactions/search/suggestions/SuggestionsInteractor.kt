/*
 * Turns raw search-box input into a suggestion list for one search engine. Blank input yields
 * stored history, and a URL yields only its direct entry. Other text runs three lookups in
 * parallel on the scheduler pools and merges them. Saving a chosen suggestion goes straight to the
 * repository.
 */
package com.bravebex.evry.interactions.search.suggestions

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.safeSubList
import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.flat.utils.UrlUtils
import io.reactivex.Completable
import io.reactivex.Single
import search.SearchEngineRepository

class SuggestionsInteractor(
    private val suggestionsRepository: SuggestionsRepository,
    private val searchEngineRepository: SearchEngineRepository,
    private val schedulers: SchedulerProvider
) {

    /**
     * The input is resolved as soon as this method is called, because Single.just takes a ready
     * value. A later subscribeOn therefore does not move that work off the calling thread.
     */
    private fun buildQuerySuggestion(query: String, searchEngine: SearchEngine): Single<List<Suggestion>> {
        val url = searchEngineRepository.resolveInput(query, searchEngine)
        return Single.just(listOf(Suggestion(url, query, engineType = searchEngine.type)))
    }

    private fun limitSuggestions(source: Single<List<Suggestion>>, max: Int): Single<List<Suggestion>> {
        return source.map { it.safeSubList(0, max) }
    }

    fun getSuggestions(srcQuery: String, searchEngine: SearchEngine): Single<List<Suggestion>> {
        // Trimming makes whitespace-only input take the history branch.
        val query = srcQuery.trim()

        return when {
            query.isEmpty() -> {
                limitSuggestions(suggestionsRepository.getHistory(searchEngine), SUGGESTIONS_LIMIT)
            }
            UrlUtils.isUrl(query) -> {
                buildQuerySuggestion(query, searchEngine)
            }
            else -> {
                val query1 = buildQuerySuggestion(query, searchEngine)
                    .subscribeOn(schedulers.computation())

                val query2 = limitSuggestions(suggestionsRepository.searchHistory(query, searchEngine), SUGGESTIONS_LIMIT)
                    .subscribeOn(schedulers.io())

                val query3 = suggestionsRepository.getSuggestions(query, searchEngine)
                    .subscribeOn(schedulers.io())

                // Merge the direct suggestion, history and remote suggestions, dropping duplicates by key
                Single.zip(query1, query2, query3) { v1, v2, v3 ->
                    val suggestions = ArrayList(v1)
                    suggestions.addAll(v2)
                    suggestions.addAll(v3)
                    // Keys are urls and the first occurrence wins. A history entry with the same
                    // url as the direct suggestion is dropped, and history beats remote for a
                    // shared url. An error from any of the three sources fails the zipped Single.
                    val suggestionKeys = HashSet<Any>()
                    val result = ArrayList<Suggestion>()
                    suggestions.forEach { suggestion ->
                        if (suggestionKeys.add(suggestion.url)) {
                            result.add(suggestion)
                        }
                    }
                    result
                }
            }
        }
    }

    fun addToHistory(suggestion: Suggestion): Completable {
        return suggestionsRepository.saveToHistory(suggestion)
    }

    companion object {
        /**
         * Only the history lists are capped, so the merged result can hold 1 + 6 + however many
         * remote items arrive.
         */
        private const val SUGGESTIONS_LIMIT = 6
    }
}
