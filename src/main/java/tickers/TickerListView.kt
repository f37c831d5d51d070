/*
 * Screen contract for ticker lists: showItems gets the rows plus a total count, and showLoading
 * signals that loading is in progress.
 */
package tickers

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.sources.ai.tickers.model.InstrumentItem

interface TickerListView : MessageView {
    fun showItems(items: List<InstrumentItem>, total: Int)
    fun showLoading()
}
