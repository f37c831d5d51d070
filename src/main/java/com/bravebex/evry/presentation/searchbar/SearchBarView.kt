/*
 * Declares what the search bar presenter can ask of its view: draw the current engine's search
 * state, and show the menu of available engines with the selected one.
 */
package com.bravebex.evry.presentation.searchbar

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchState

interface SearchBarView : MessageView {
    fun showSearchState(searchState: SearchState, searchEngine: SearchEngine)
    fun showSearchEngines(enginesList: List<SearchEngine>, selectedEngine: String)
}
