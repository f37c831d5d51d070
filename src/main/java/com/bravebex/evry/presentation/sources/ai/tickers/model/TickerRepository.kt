/*
 * Joins remote ratings, the stocks fetcher and the local ticker store. Quote reads hit the local
 * store only. Network loads of quotes and rating info write their results into the local store and
 * then emit them, so later local reads see them. A single ticker rating is fetched remotely and
 * never stored.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.model

import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.presentation.home.ai.stocks.model.StocksFetcher
import com.bravebex.evry.presentation.home.ai.stocks.model.TickersLocalDataSource
import io.reactivex.Single

class TickerRepository(
    private val remoteDataSource: TickerRemoteDataSource,
    internal val localDataSource: TickersLocalDataSource,
    private val stocksFetcher: StocksFetcher,
) {

    fun loadTickerRating(ticker: String, needProcessing: Boolean): Single<TickerRating> =
        remoteDataSource.fetchTickerRating(ticker, needProcessing)

    fun loadLocalQuotes(): Single<List<YahooQuoteNet>> =
        localDataSource.getAllQuotes()

    fun loadQuotesByTickets(tickets: List<String>): Single<List<YahooQuoteNet>> =
        localDataSource.getQuotesByTickers(tickets)

    /**
     * If the store write fails, the whole Single fails even though the fetch succeeded.
     */
    fun loadDefaultQuotes(): Single<List<YahooQuoteNet>> =
        stocksFetcher.loadDefaultQuotes()
            .flatMap { items ->
                localDataSource.setYahooQuoteNet(items)
                    .andThen(items.toSingle())
            }

    fun loadTickerRatingsInfo(tickers: List<String>): Single<List<TickerRatingInfo>> =
        remoteDataSource.fetchTickerRatingsInfo(tickers)
            .flatMap { tickerRatingsInfo ->
                localDataSource.saveTickerRatingsInfo(tickerRatingsInfo)
                    .andThen(tickerRatingsInfo.toSingle())
            }

    fun loadYahooQuotes(tickets: List<String>): Single<List<YahooQuoteNet>> =
        stocksFetcher.loadStocks(tickets)
            .flatMap { items ->
                localDataSource.setYahooQuoteNet(items)
                    .andThen(items.toSingle())
            }
}
