/*
 * Puts the app database's quote and ticker-rating DAOs behind Rx types. Reads return the DAO's
 * Single directly. Writes wrap a batch DAO insert in a Completable built by fromCallable2.
 */
package com.bravebex.evry.presentation.home.ai.stocks.model

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import io.reactivex.Completable
import io.reactivex.Single

class TickersLocalDataSource(database: BraveBexDatabase) {
    private val quoteDao = database.yahooQuoteDao()
    private val ratingDao = database.tickerRatingInfoDao()

    fun getAllQuotes(): Single<List<YahooQuoteNet>> {
        return quoteDao.getAllQuotes()
    }

    /**
     * Passes the whole symbol list to the DAO in one query rather than looking up each ticker
     * separately.
     */
    fun getQuotesByTickers(tickets: List<String>): Single<List<YahooQuoteNet>> {
        return quoteDao.getQuotesBySymbols(tickets)
    }

    fun saveTickerRatingsInfo(tickerRatingsInfo: List<TickerRatingInfo>): Completable {
        return fromCallable2 {
            ratingDao.insertAllEntities(tickerRatingsInfo)
        }
    }

    /**
     * Inserts the whole list in one DAO call.
     */
    fun setYahooQuoteNet(yahooQuoteNet: List<YahooQuoteNet>): Completable {
        return fromCallable2 {
            quoteDao.insertAllEntities(yahooQuoteNet)
        }
    }

    companion object {
    }
}
