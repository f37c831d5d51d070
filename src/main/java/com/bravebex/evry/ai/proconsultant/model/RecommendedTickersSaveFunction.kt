/*
 * Function object that forwards a list of recommended tickers to the repository's save method and
 * returns that Completable unchanged.
 */
package com.bravebex.evry.ai.proconsultant.model

import com.bravebex.evry.ai.proconsultant.portfolio.recommendedticker.RecommendedTicker
import io.reactivex.Completable

internal class RecommendedTickersSaveFunction(
    private val repository: RecommendedTickersRepository,
) : Function1<List<RecommendedTicker>, Completable> {

    override fun invoke(tickers: List<RecommendedTicker>): Completable =
        repository.saveTickers(tickers)
}
