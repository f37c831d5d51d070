/*
 * Splits quotes into top and bottom market movers using ticker ratings. A rating counts as top
 * when its parsed buy value reaches the threshold, and as bottom when its parsed sell value does.
 * Each side returns its matching quotes, kept in the input order and cut to limit. These are
 * paired with all of that side's qualifying ratings, which are not cut.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.model

import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import app.mapping.TickerRatingFormatter

/**
 * The cutoff is inclusive: a parsed 62.0 qualifies and 61.9 does not.
 */
private const val TICKER_RATING_THRESHOLD = 62.0

class MarketMoversSplitter(private val limit: Int) :
    (List<YahooQuoteNet>, List<TickerRatingInfo>) -> Pair<Pair<List<YahooQuoteNet>, List<TickerRatingInfo>>, Pair<List<YahooQuoteNet>, List<TickerRatingInfo>>> {
    override fun invoke(
        allStocks: List<YahooQuoteNet>,
        allTickerRatings: List<TickerRatingInfo>
    ): Pair<Pair<List<YahooQuoteNet>, List<TickerRatingInfo>>, Pair<List<YahooQuoteNet>, List<TickerRatingInfo>>> {
        val topTickerRatings = allTickerRatings.filter { tickerRating ->
            TickerRatingFormatter.run {
                tickerRating.buy.parsePercent()
            } >= TICKER_RATING_THRESHOLD
        }
        val topTickerRatingSymbols = topTickerRatings.map { tickerRatingInfo ->
            tickerRatingInfo.ticker
        }
        // A quote is kept when its symbol equals a qualifying ticker. One rating can match several
        // quotes. The top and bottom filters run independently, so a ticker that passes both
        // cutoffs lands on both sides.
        val topStocks = allStocks.filter { stock -> topTickerRatingSymbols.contains(stock.symbol) }
            .take(limit)

        val bottomTickerRatings = allTickerRatings.filter { tickerRating ->
            TickerRatingFormatter.run {
                tickerRating.sell.parsePercent()
            } >= TICKER_RATING_THRESHOLD
        }
        val bottomTickerRatingSymbols = bottomTickerRatings.map { tickerRatingInfo ->
            tickerRatingInfo.ticker
        }
        val bottomStocks =
            allStocks.filter { stock -> bottomTickerRatingSymbols.contains(stock.symbol) }
                .take(limit)

        val topMarketMovers = topStocks to topTickerRatings
        val bottomMarketMovers = bottomStocks to bottomTickerRatings

        return topMarketMovers to bottomMarketMovers
    }
}
