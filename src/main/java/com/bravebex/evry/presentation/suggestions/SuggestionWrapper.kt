/*
 * Pairs a suggestion with the item type that the adapter and field branch on.
 */
package com.bravebex.evry.presentation.suggestions

import com.bravebex.evry.model.data.Suggestion
import com.bravebex.evry.presentation.search2.SearchItemType

data class SuggestionWrapper(
    val suggestion: Suggestion,
    val type: SearchItemType
)
