/*
 * Declares what a search screen's view can be told to do: show the query, toggle suggestions and
 * their container, show or limit results, hide the bad-connection state, clear focus and select or
 * list engines, on top of MessageView.
 */
package com.bravebex.evry.presentation.search2.proxysearch

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.presentation.search2.SearchEngine

interface SearchProxyView : MessageView {
    fun setSuggestionsContainerVisible(isVisible: Boolean, isForced: Boolean)

    fun showQuery(query: String)

    fun setSuggestionsVisible(isVisible: Boolean)

    fun showResults(items: List<BaseSearchItem>)

    fun hideBadConnection()

    fun setResultsLimited(isLimited: Boolean)

    fun clearSearchFocus()

    fun setSearchEngine(searchEngine: SearchEngine)

    fun showEngines(enginesList: List<SearchEngine>, selectedEngine: String)

    fun clearSuggestions()
}
