/*
 * Forwards ticker rating requests, for one ticker or a batch, straight to the summary AI service
 * with no caching or error handling.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.model

import api.SummaryAiService
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import io.reactivex.Single

class TickerRemoteDataSource(private val summaryApi: SummaryAiService) {
    fun fetchTickerRating(
        ticker: String,
        needProcessing: Boolean
    ): Single<TickerRating> =
        summaryApi.getTickerRating(ticker, needProcessing)

    fun fetchTickerRatingsInfo(tickers: List<String>): Single<List<TickerRatingInfo>> =
        summaryApi.getTickerRatingsInfo(tickers)
}
