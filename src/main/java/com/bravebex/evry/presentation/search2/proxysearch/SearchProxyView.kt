package com.bravebex.evry.presentation.search2.proxysearch

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.presentation.search2.SearchEngine

interface SearchProxyView : MessageView {
    fun setVisible(isVisible: Boolean, isForced: Boolean)

    fun showQuery(query: String)

    fun setSuggestionsVisible(isVisible: Boolean)

    fun showResults(items: List<BaseSearchItem>)

    fun showLoading()

    fun setResultsLimited(isLimited: Boolean)

    fun hide()

    fun setSearchEngine(searchEngine: SearchEngine)

    /**
     * The selection is passed as a String here, while setSearchEngine takes the SearchEngine
     * object itself.
     */
    fun showEngines(enginesList: List<SearchEngine>, selectedEngine: String)

    fun showEmptyState()
}
