/*
 * Suggestion client whose getApi creates AutocompleteApi on a Retrofit for the DuckDuckGo engine's
 * suggestion URL; the base Gson parses answers with the DuckDuckGo deserializer built from the
 * interactor.
 */
package suggestions

import com.bravebex.evry.model.serializer.suggestions.DuckDuckGoSuggestionsModelJsonDeserializer
import com.bravebex.evry.presentation.search2.SearchEngine
import search.SearchEngineInteractor

class YahooSearchProvider(
    searchEngineInteractor: SearchEngineInteractor,
) : SuggestionsRetrofitClient(DuckDuckGoSuggestionsModelJsonDeserializer(searchEngineInteractor)) {

    fun getApi(): AutocompleteApi =
        getDefaultRxRetrofit(SearchEngine.DuckDuckGoEngine.suggestionUrl).create(AutocompleteApi::class.java)
}
