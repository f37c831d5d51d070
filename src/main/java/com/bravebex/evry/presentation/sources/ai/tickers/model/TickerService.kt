/*
 * Service layer over the ticker repository for ticker ratings and quotes. Only the two rating
 * calls replace errors with fallback values. The quote calls pass repository errors through
 * unchanged.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.model

import com.bravebex.evry.ai.finwizeuser.FinWizeRepository
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import io.reactivex.Single
import app.core.scheduling.SchedulerProvider

class TickerService(
    private val repository: TickerRepository,
    private val finWizeRepository: FinWizeRepository,
    private val schedulers: SchedulerProvider,
) {

    /**
     * Any load error becomes TickerRating.emptyRating, so this Single never fails.
     */
    fun getTickerRating(ticker: String, needProcessing: Boolean): Single<TickerRating> =
        repository.loadTickerRating(ticker, needProcessing)
            .onErrorReturnItem(TickerRating.emptyRating)

    fun getQuotes(): Single<List<YahooQuoteNet>> =
        repository.loadLocalQuotes()

    fun getQuotesByTickets(tickets: List<String>): Single<List<YahooQuoteNet>> =
        repository.loadQuotesByTickets(tickets)

    fun getDefaultQuotes(): Single<List<YahooQuoteNet>> =
        repository.loadDefaultQuotes()

    /**
     * On any error, whether in fetching or saving, callers get a one-element list holding
     * TickerRatingInfo.empty(). The result is therefore never empty after a failure, and the
     * failure itself is not reported.
     */
    fun getTickerRatingsInfo(tickers: List<String>): Single<List<TickerRatingInfo>> =
        repository.loadTickerRatingsInfo(tickers)
            .onErrorReturnItem(listOf(TickerRatingInfo.empty()))

    fun getYahooQuotes(tickets: List<String>): Single<List<YahooQuoteNet>> =
        repository.loadYahooQuotes(tickets)
}
