package com.bravebex.evry.interactions.search.suggestions

import android.content.res.Resources
import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.utils.LocaleUtils
import io.reactivex.Single
import suggestions.AutocompleteApi
import suggestions.BingSuggestionsApi
import suggestions.ChromeSuggestionsApi

class SuggestionsRemoteDataSource(
    private val googleSuggestionsApi: ChromeSuggestionsApi,
    private val bingSuggestionsApi: BingSuggestionsApi,
    private val duckSuggestionsApi: AutocompleteApi,
    private val resources: Resources
) {

    fun fetchByQuery(query: String, searchEngine: SearchEngine): Single<List<Suggestion>> {
        val language = LocaleUtils.getLanguage(resources)

        // The when must cover every SearchEngine type, so a new engine type needs a branch here.
        // Bravebex uses the Bing API and AiSearch uses the Chrome API.
        return when (searchEngine) {
            is SearchEngine.BravebexEngine, is SearchEngine.BingEngine -> {
                bingSuggestionsApi.getSuggestions(query, language)
            }
            is SearchEngine.DuckDuckGoEngine -> {
                duckSuggestionsApi.getSuggestions(query, language)
            }
            is SearchEngine.GoogleEngine, is SearchEngine.AiSearchEngine -> {
                googleSuggestionsApi.getSuggestions(query, language)
            }
        }.map { (items) -> items }
    }
}
