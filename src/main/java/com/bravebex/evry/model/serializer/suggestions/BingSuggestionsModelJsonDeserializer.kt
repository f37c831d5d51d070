/*
 * Parses suggestions exactly as the Google deserializer does, reading them from the second element
 * of the response array.
 */
package com.bravebex.evry.model.serializer.suggestions

import search.SearchEngineInteractor

class BingSuggestionsModelJsonDeserializer(
    searchEngineInteractor: SearchEngineInteractor
) : GoogleSuggestionsModelJsonDeserializer(searchEngineInteractor)
