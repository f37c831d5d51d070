/*
 * Google suggestion client: answers are parsed by the Google deserializer in the base Gson, and
 * getApi creates ChromeSuggestionsApi on a Retrofit built for the Google engine's suggestion URL.
 */
package suggestions

import com.bravebex.evry.model.serializer.suggestions.GoogleSuggestionsModelJsonDeserializer
import com.bravebex.evry.presentation.search2.SearchEngine
import search.SearchEngineInteractor

class GoogleSearchProvider(
    searchEngineInteractor: SearchEngineInteractor,
) : SuggestionsRetrofitClient(GoogleSuggestionsModelJsonDeserializer(searchEngineInteractor)) {

    fun getApi(): ChromeSuggestionsApi =
        getDefaultRxRetrofit(SearchEngine.GoogleEngine.suggestionUrl).create(ChromeSuggestionsApi::class.java)
}
