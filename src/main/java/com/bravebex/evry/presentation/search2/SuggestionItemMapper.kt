/*
 * Maps one search item to a list by applying the prepend extension with the suggestions captured
 * at construction.
 */
package com.bravebex.evry.presentation.search2

import com.bravebex.evry.extensions.prepend

class SuggestionItemMapper(
    private val suggestions: List<BaseSearchItem>
) : Function1<BaseSearchItem.SearchItem, List<BaseSearchItem>> {
    override fun invoke(
        searchItem: BaseSearchItem.SearchItem
    ) = searchItem.prepend(suggestions)
}
