/*
 * A presenter that turns a clicked ticker into navigation. It builds a ticker tab screen from the
 * quote's symbol and from a URL that InvestInstrument.roicUrlForTicker derives from that symbol,
 * then passes the screen to the router.
 */
package com.bravebex.evry.ai.proconsultant.investinstruments.layout

import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import ticker.model.TickerInfo
import routing.Router

class TicketsPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<TicketsView>(errorHandler) {

    fun onItemClicked(ticketInfo: TickerInfo) {
        val quote = ticketInfo.quote
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                InvestInstrument.roicUrlForTicker(quote.symbol),
                ticker = quote.symbol,
            ),
        )
    }
}
