/*
 * Moxy view for the home screen: feed decks, search engine, wizard mode, panels and bottom bar,
 * plus paging and scrolling commands.
 */
package com.bravebex.evry.presentation.home

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.search2.SearchEngine

/**
 * AddToEndSingleStrategy keeps only the latest call of each command and replays it on reattach.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface HomeView : MessageView {
    fun setSearchEngine(searchEngine: SearchEngine)

    fun setWizardMode(isVisible: Boolean, isFinWizeMode: Boolean)

    fun setItems(items: List<FeedDeck>)

    fun hidePanels()

    fun setBottomBarVisible(isVisible: Boolean, isForced: Boolean)

    fun scrollToPage(index: Int)

    fun selectPage(index: Int)

    fun showFeedsMenu()

    fun scrollToWidget(widgetId: String)

    fun showPanels()
}
