/*
 * Fetches Yahoo quotes for a list of tickers. loadStocks first calls the most-active endpoint, and
 * once that succeeds it refreshes the stored crumb before requesting quotes. Any failure on that
 * path clears the crumb and repeats the crumb-then-quote sequence once. loadDefaultQuotes runs
 * this for the default tickers and turns any remaining error into an empty list.
 */
package com.bravebex.evry.presentation.home.ai.stocks.model

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import finance.YahooCrumbApi
import finance.YahooInitialLoadApi
import finance.YahooMostActiveApi
import finance.YahooQuoteApi
import io.reactivex.Completable
import io.reactivex.Single

class StocksFetcher(
    private val yahooFinanceApi: YahooQuoteApi,
    private val yahooInitialLoadApi: YahooInitialLoadApi,
    private val yahooFinanceCrumbApi: YahooCrumbApi,
    private val yahooFinanceMostActiveApi: YahooMostActiveApi,
    private val settingsRepository: SettingsRepository
) {
    private val csrfTokenMatchPattern by lazy { Regex("csrfToken\" value=\"(.+)\">") }

    private fun loadCrumb(): Completable {
        return yahooFinanceCrumbApi.getCrumb()
            .flatMapCompletable {
                fromCallable2 {
                    val crumb = it.body()
                    // A missing or empty body keeps whatever crumb was stored before.
                    if (!crumb.isNullOrEmpty()) {
                        settingsRepository.setCrumb(crumb)
                    }
                }
            }
    }

    fun loadStocks(tickerList: List<String>): Single<List<YahooQuoteNet>> {
        // For example, ["AAPL", "MSFT"] becomes "AAPL,MSFT", so all tickers go in a single quote
        // request.
        val tickers = tickerList.joinToString(",")

        return yahooFinanceMostActiveApi
            .getMostActive()
            .flatMap { loadCrumb().andThen(yahooFinanceApi.getQuote(tickers).map { it.quoteResponse.result }) }
            .onErrorResumeNext {
                // Drop the stored crumb and retry once with a fresh one
                settingsRepository.setCrumb(null)
                // A failure of this crumb request is not caught here and reaches the caller; only
                // a failing retried quote request becomes an empty list.
                loadCrumb()
                    .andThen(
                        yahooFinanceApi.getQuote(tickers)
                            .map { it.quoteResponse.result }
                            .onErrorReturnItem(emptyList())
                    )
            }
    }

    fun loadDefaultQuotes(): Single<List<YahooQuoteNet>> {
        return loadStocks(YahooQuoteNet.defaultTickers()).onErrorReturnItem(emptyList())
    }
}
