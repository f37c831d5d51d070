/*
 * Turns a clicked quote into navigation to a ticker tab that opens its Yahoo Finance quote page.
 * It also relays stock lists to the view, using the list size as the total.
 */
package com.bravebex.evry.presentation.home.ai.stocks

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import javax.inject.Inject
import routing.Router

@InjectViewState
class StocksPresenter @Inject constructor(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<StocksView>(errorHandler) {
    fun onItemClicked(ticketInfo: YahooQuoteNet) {
        // The URL is the quote path followed by the raw symbol. For example, symbol AAPL gives the
        // path ending in /quote/AAPL, and no encoding is applied.
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                "https://finance.yahoo.com/quote/". plus(
                    ticketInfo.symbol
                )
            )
        )
    }

    fun loadMore() {

    }

    fun showStocks(indexes: List<YahooQuoteNet>) {
        // total always equals the list size, so five quotes give a total of 5.
        viewState.setItems(indexes, indexes.size)
    }
}
