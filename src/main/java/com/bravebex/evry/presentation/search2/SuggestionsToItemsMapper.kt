package com.bravebex.evry.presentation.search2

import com.bravebex.evry.model.data.Suggestion

/**
 * Converts each suggestion, in order, into a Query2 search item carrying its text and url.
 */
internal object SuggestionsToItemsMapper : Function1<List<Suggestion>, List<BaseSearchItem>> {
    override fun invoke(items: List<Suggestion>) = items
        .map { suggestion ->
            BaseSearchItem.SearchItem(
                id = 0,
                text = suggestion.text,
                url = suggestion.url,
                type = SearchItemType.Query2
            )
        }
}
