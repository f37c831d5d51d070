/*
 * Bing suggestion client: the base class's Gson reads answers with the Bing deserializer, and
 * getApi creates BingSuggestionsApi on a Retrofit built for the Bing engine's suggestion URL.
 */
package suggestions

import com.bravebex.evry.model.serializer.suggestions.BingSuggestionsModelJsonDeserializer
import com.bravebex.evry.presentation.search2.SearchEngine
import search.SearchEngineInteractor

class BingSearchProvider(
    searchEngineInteractor: SearchEngineInteractor,
) : SuggestionsRetrofitClient(BingSuggestionsModelJsonDeserializer(searchEngineInteractor)) {

    fun getApi(): BingSuggestionsApi =
        getDefaultRxRetrofit(SearchEngine.BingEngine.suggestionUrl).create(BingSuggestionsApi::class.java)
}
