package com.bravebex.evry.presentation.searchenginessettings

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.search2.SearchEngine
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Only the latest call of each method is kept and replayed to a re-attached view.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SearchEnginesView: MessageView {
    fun showSearchEngines(searchEngines: List<SearchEngine>)
    fun showSelectedSearchEngine(selectedSearchEngineIndex: Int)
}
