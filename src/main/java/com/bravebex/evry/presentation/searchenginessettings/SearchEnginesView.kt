/*
 * Commands the presenter sends to the screen. AddToEndSingleStrategy keeps only the latest call of
 * each command in Moxy's view state and replays it to a reattached view.
 */
package com.bravebex.evry.presentation.searchenginessettings

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.search2.SearchEngine

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SearchEnginesView: MessageView {
    fun showSearchEngines(searchEngines: List<SearchEngine>)
    fun showSelectedSearchEngine(selectedSearchEngineIndex: Int)
}
