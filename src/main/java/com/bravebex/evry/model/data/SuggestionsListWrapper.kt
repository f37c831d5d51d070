/*
 * Gson wrapper that reads a JSON items array into Suggestion objects.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class SuggestionsListWrapper(
    @SerializedName("items")
    val items: List<Suggestion>
)
