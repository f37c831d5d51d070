/*
 * Turns a search suggestion response into a SuggestionsListWrapper for Gson. The Gson element is
 * written back to text and reparsed as an org.json array. Each entry becomes a Suggestion whose
 * url comes from the search engine interactor's resolveInput and whose engine type is the current
 * default engine's. Subclasses change only the two protected hooks: where the array sits and how
 * one entry's text is read.
 */
package com.bravebex.evry.model.serializer.suggestions

import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.model.data.SuggestionsListWrapper
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.json.JSONArray
import search.SearchEngineInteractor
import java.lang.reflect.Type

open class GoogleSuggestionsModelJsonDeserializer(
    private val searchEngineInteractor: SearchEngineInteractor
) : JsonDeserializer<SuggestionsListWrapper> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SuggestionsListWrapper {
        val suggestionList = mutableListOf<Suggestion>()

        // Parse errors are not caught here, so a response that is not an array with an array at
        // index 1 makes deserialize throw. A null element becomes the text "null" through Kotlin's
        // toString.
        val suggestions = parseSuggestionsArray(json)

        // Read once, because every suggestion carries the default engine's type.
        val engineType = searchEngineInteractor.defaultEngine.type

        // Exactly one Suggestion is added per index, even when the text could not be read, so the
        // list length equals the array length.
        for (i in 0 until suggestions.length()) {
            val text = getSuggestionText(suggestions, i)
            val url = searchEngineInteractor.resolveInput(text)

            suggestionList.add(Suggestion(url = url, text = text, engineType = engineType))
        }

        return SuggestionsListWrapper(suggestionList)
    }

    protected open fun getSuggestionText(suggestions: JSONArray, index: Int): String =
        try {
            // For ["que",["que one"," que two "]], the inner array is passed in, and index 1 gives
            // "que two"; any read failure gives an empty string instead.
            suggestions.getString(index).trim()
        } catch (ex: Throwable) {
            ""
        }

    // The suggestions are the second element of the response array.
    protected open fun parseSuggestionsArray(json: JsonElement?): JSONArray =
        JSONArray(json.toString()).getJSONArray(1)
}
