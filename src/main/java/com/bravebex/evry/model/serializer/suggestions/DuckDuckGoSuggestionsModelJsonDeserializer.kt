/*
 * Adapts the Google deserializer to responses where the whole top-level array is the suggestion
 * list and each entry is an object whose phrase field gives the text.
 */
package com.bravebex.evry.model.serializer.suggestions

import com.google.gson.JsonElement
import org.json.JSONArray
import search.SearchEngineInteractor

class DuckDuckGoSuggestionsModelJsonDeserializer(
    searchEngineInteractor: SearchEngineInteractor
) : GoogleSuggestionsModelJsonDeserializer(searchEngineInteractor) {

    /**
     * The response is not indexed into here; the entire array holds the suggestions.
     */
    override fun parseSuggestionsArray(json: JsonElement?): JSONArray = JSONArray(json.toString())

    /**
     * For {"phrase":" cats "} at index, this yields "cats"; a missing phrase or a non-object entry
     * throws, which is caught and becomes an empty string.
     */
    override fun getSuggestionText(suggestions: JSONArray, index: Int): String =
        try {
            suggestions.getJSONObject(index).getString(PHRASE).trim()
        } catch (ex: Throwable) {
            ""
        }

    companion object {
        private const val PHRASE = "phrase"
    }
}
