/*
 * Returns a new list holding the captured suggestions followed by the history items, without
 * modifying either input.
 */
package com.bravebex.evry.presentation.search2

class SuggestionsWithHistoryMapper(
    private val suggestions: List<BaseSearchItem>
) : Function1<List<BaseSearchItem.SearchItem>, List<BaseSearchItem>> {
    override fun invoke(history: List<BaseSearchItem.SearchItem>) =
        suggestions.toMutableList().apply {
            addAll(history)
        }
}
