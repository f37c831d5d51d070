/*
 * Callbacks the daily summary presenter uses to push quotes, the user's name and a capped list of
 * main points.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout

import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.presentation.base.MessageView

interface DailySummaryView : MessageView {
    fun showYahooQuotes(defaultStocks: List<YahooQuoteNet>)
    fun showUserName(userName: String)
    fun showMainPoints(mainPoints: List<String>, total: Int, resourceId: String)
}
