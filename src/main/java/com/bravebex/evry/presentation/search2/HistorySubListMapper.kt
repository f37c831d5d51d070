/*
 * Turns at most the first five history entries into History search items, keeping each entry's id
 * and url.
 */
package com.bravebex.evry.presentation.search2

import com.bravebex.evry.model.local.entity.SearchHistory

internal object HistorySubListMapper : Function1<List<SearchHistory>, List<BaseSearchItem.SearchItem>> {
    override fun invoke(items: List<SearchHistory>) = items
        .take(5)
        .map { history ->
            BaseSearchItem.SearchItem(
                id = history.id,
                text = if (history.title.isNullOrEmpty()) {
                    history.url
                } else {
                    history.title!!
                },
                url = history.url,
                type = SearchItemType.History
            )
        }
}
