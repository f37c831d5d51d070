/*
 * The contract StocksPresenter drives: it shows messages and receives the quote list together with
 * its total count.
 */
package com.bravebex.evry.presentation.home.ai.stocks

import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.presentation.base.MessageView

interface StocksView : MessageView {
    fun setItems(items: List<YahooQuoteNet>, total: Int)
}
