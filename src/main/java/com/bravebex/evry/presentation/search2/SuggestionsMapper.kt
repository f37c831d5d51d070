/*
 * For an empty query, it fetches a clipboard search item and merges it into the suggestions
 * through SuggestionItemMapper. If that fetch fails, it falls back to the plain suggestions. For
 * any other query, it emits the suggestions unchanged.
 */
package com.bravebex.evry.presentation.search2

import com.bravebex.evry.extensions.toSingle
import io.reactivex.SingleSource

class SuggestionsMapper(
    private val query: String,
    private val presenter: SearchPresenter
) : Function1<List<BaseSearchItem>, SingleSource<out List<BaseSearchItem>>> {
    override fun invoke(suggestions: List<BaseSearchItem>) =
        if (query.isEmpty()) {
            presenter.clipboardInteractor.fetchSearchItemForSuggestions()
                .map(SuggestionItemMapper(suggestions))
                .onErrorReturnItem(suggestions)
        } else {
            suggestions.toSingle()
        }
}
